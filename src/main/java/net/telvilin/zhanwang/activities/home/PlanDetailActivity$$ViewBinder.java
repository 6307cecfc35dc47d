/*
 * Connects PlanDetailActivity's view fields and click handler to its layout, and later undoes
 * that. bind creates an InnerUnbinder, and its constructor does all the work. It looks up each
 * required view in source through the Finder, casts the view to the field's type and stores it on
 * the target. For the order, visit and phone views it also attaches a click listener that forwards
 * to target.onViewClicked. These three views are kept in fields so that unbind can detach their
 * listeners, and unbind then clears every view field and the target; it may be called only once.
 */
package net.telvilin.zhanwang.activities.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.youth.banner.Banner;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

/**
 * T is limited to PlanDetailActivity or a subclass so the binder can write the activity's
 * package-private view fields directly, which works only because this class sits in the same
 * package.
 */
public class PlanDetailActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.home.PlanDetailActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// All lookups run eagerly in the constructor. A missing or mistyped view therefore fails
		// here, during bind, and not later when the activity first uses the field.
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Simple help class for {@link ViewBinder#bind} implementations.
	 *
	 */
	protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.home.PlanDetailActivity> implements Unbinder {
	  /**
	   * Set to null by unbind; a null here marks the bindings as cleared and makes any further
	   * unbind throw.
	   */
	  protected T target;

	  /**
	   * Holds the order view so unbind can remove the listener attached to it; the visit and phone
	   * views are held the same way in the next two fields.
	   */
	  private View view2131297361;

	  private View view2131297364;

	  private View view2131297362;

	  /**
	   * source is whatever the Finder searches, here the activity; the quoted descriptions only go
	   * into the Finder's error message when a view is missing or of the wrong type.
	   */
	  protected InnerUnbinder(final T target, Finder finder, Object source) {
	    this.target = target;

	    // Reused for each of the three clickable views, which need the plain View kept so a
	    // listener can be attached besides the typed cast.
	    View view;
	    target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
	    target.ivExhibitionLogo = finder.findRequiredViewAsType(source, R.id.iv_exhibition_logo, "field 'ivExhibitionLogo'", ImageView.class);
	    target.tvExhibitionTime = finder.findRequiredViewAsType(source, R.id.tv_exhibition_time, "field 'tvExhibitionTime'", TextView.class);
	    target.tvExhibitionAddress = finder.findRequiredViewAsType(source, R.id.tv_exhibition_address, "field 'tvExhibitionAddress'", TextView.class);
	    target.tvExhibitionLeftday = finder.findRequiredViewAsType(source, R.id.tv_exhibition_leftday, "field 'tvExhibitionLeftday'", TextView.class);
	    target.tvExhibitionName = finder.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'tvExhibitionName'", TextView.class);
	    target.tvExhibitionEnname = finder.findRequiredViewAsType(source, R.id.tv_exhibition_enname, "field 'tvExhibitionEnname'", TextView.class);
	    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
	    target.tvPlanAddress = finder.findRequiredViewAsType(source, R.id.tv_plan_address, "field 'tvPlanAddress'", TextView.class);
	    target.tvTimeNums = finder.findRequiredViewAsType(source, R.id.tv_time_nums, "field 'tvTimeNums'", TextView.class);
	    target.tvPlanTimeNums = finder.findRequiredViewAsType(source, R.id.tv_plan_time_nums, "field 'tvPlanTimeNums'", TextView.class);
	    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
	    target.tvPlanCompany = finder.findRequiredViewAsType(source, R.id.tv_plan_company, "field 'tvPlanCompany'", TextView.class);
	    target.rb1 = finder.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RatingBar.class);
	    target.rb2 = finder.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RatingBar.class);
	    target.rb3 = finder.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RatingBar.class);
	    target.rb4 = finder.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RatingBar.class);
	    target.rb5 = finder.findRequiredViewAsType(source, R.id.rb_5, "field 'rb5'", RatingBar.class);
	    target.tvScoreAll = finder.findRequiredViewAsType(source, R.id.tv_score_all, "field 'tvScoreAll'", TextView.class);
	    target.rbAll = finder.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RatingBar.class);
	    target.tvInstructions = finder.findRequiredViewAsType(source, R.id.tv_instructions, "field 'tvInstructions'", TextView.class);
	    target.tvExhibitionLast = finder.findRequiredViewAsType(source, R.id.tv_exhibition_last, "field 'tvExhibitionLast'", TextView.class);
	    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
	    target.bannerScope = finder.findRequiredViewAsType(source, R.id.banner_scope, "field 'bannerScope'", Banner.class);
	    target.tvExhibitionLightspot = finder.findRequiredViewAsType(source, R.id.tv_exhibition_lightspot, "field 'tvExhibitionLightspot'", TextView.class);
	    target.tvExhibitionScope = finder.findRequiredViewAsType(source, R.id.tv_exhibition_scope, "field 'tvExhibitionScope'", TextView.class);
	    target.tvExhibitionVisiter = finder.findRequiredViewAsType(source, R.id.tv_exhibition_visiter, "field 'tvExhibitionVisiter'", TextView.class);
	    target.rvExhibitor = finder.findRequiredViewAsType(source, R.id.rv_exhibitor, "field 'rvExhibitor'", RecyclerView.class);
	    target.rvIndustry = finder.findRequiredViewAsType(source, R.id.rv_industry, "field 'rvIndustry'", RecyclerView.class);
	    target.rvExhibition = finder.findRequiredViewAsType(source, R.id.rv_exhibition, "field 'rvExhibition'", RecyclerView.class);
	    // findRequiredView plus castView is used instead of findRequiredViewAsType because the
	    // same View must also be stored and given a listener; the error text names both the field
	    // and the method.
	    view = finder.findRequiredView(source, R.id.tv_plan_order, "field 'tvPlanOrder' and method 'onViewClicked'");
	    target.tvPlanOrder = finder.castView(view, R.id.tv_plan_order, "field 'tvPlanOrder'");
	    view2131297361 = view;
	    // DebouncingOnClickListener ignores extra clicks that arrive before the current one has
	    // been handled, so a fast double tap does not trigger onViewClicked twice.
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clickedView) {
	        // All three views call the same method; PlanDetailActivity.onViewClicked tells them
	        // apart by clickedView's id.
	        target.onViewClicked(clickedView);
	      }
	    });
	    view = finder.findRequiredView(source, R.id.tv_plan_visit, "field 'tvPlanVisit' and method 'onViewClicked'");
	    target.tvPlanVisit = finder.castView(view, R.id.tv_plan_visit, "field 'tvPlanVisit'");
	    view2131297364 = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clickedView) {
	        target.onViewClicked(clickedView);
	      }
	    });
	    view = finder.findRequiredView(source, R.id.tv_plan_phone, "field 'tvPlanPhone' and method 'onViewClicked'");
	    target.tvPlanPhone = finder.castView(view, R.id.tv_plan_phone, "field 'tvPlanPhone'");
	    view2131297362 = view;
	    view.setOnClickListener(new DebouncingOnClickListener() {
	      @Override
	      public void doClick(View clickedView) {
	        target.onViewClicked(clickedView);
	      }
	    });
	    // Lookups run in this order, so when several views are missing from the layout, the first
	    // one reached is the one reported.
	    target.llA = finder.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
	    target.llB = finder.findRequiredViewAsType(source, R.id.ll_b, "field 'llB'", LinearLayout.class);
	    target.llProflie = finder.findRequiredViewAsType(source, R.id.ll_proflie, "field 'llProflie'", LinearLayout.class);
	    target.llLast = finder.findRequiredViewAsType(source, R.id.ll_last, "field 'llLast'", LinearLayout.class);
	    target.llLightspot = finder.findRequiredViewAsType(source, R.id.ll_lightspot, "field 'llLightspot'", LinearLayout.class);
	    target.llScope = finder.findRequiredViewAsType(source, R.id.ll_scope, "field 'llScope'", LinearLayout.class);
	    target.tvTitleVisiter = finder.findRequiredViewAsType(source, R.id.tv_title_visiter, "field 'tvTitleVisiter'", TextView.class);
	    target.tvTitleExhibitor = finder.findRequiredViewAsType(source, R.id.tv_title_exhibitor, "field 'tvTitleExhibitor'", TextView.class);
	    target.llShichang = finder.findRequiredViewAsType(source, R.id.ll_shichang, "field 'llShichang'", LinearLayout.class);
	  }

	  @Override
	  public void unbind() {
	    T target = this.target;
	    // A second call finds target null and throws here, instead of failing on the listener
	    // fields that the first call already nulled.
	    if (target == null) throw new IllegalStateException("Bindings already cleared.");

	    // Every field set in the constructor is nulled here; a binding added there needs a
	    // matching line in this list.
	    target.ctb = null;
	    target.ivExhibitionLogo = null;
	    target.tvExhibitionTime = null;
	    target.tvExhibitionAddress = null;
	    target.tvExhibitionLeftday = null;
	    target.tvExhibitionName = null;
	    target.tvExhibitionEnname = null;
	    target.tvAddress = null;
	    target.tvPlanAddress = null;
	    target.tvTimeNums = null;
	    target.tvPlanTimeNums = null;
	    target.tvCompany = null;
	    target.tvPlanCompany = null;
	    target.rb1 = null;
	    target.rb2 = null;
	    target.rb3 = null;
	    target.rb4 = null;
	    target.rb5 = null;
	    target.tvScoreAll = null;
	    target.rbAll = null;
	    target.tvInstructions = null;
	    target.tvExhibitionLast = null;
	    target.banner = null;
	    target.bannerScope = null;
	    target.tvExhibitionLightspot = null;
	    target.tvExhibitionScope = null;
	    target.tvExhibitionVisiter = null;
	    target.rvExhibitor = null;
	    target.rvIndustry = null;
	    target.rvExhibition = null;
	    target.tvPlanOrder = null;
	    target.tvPlanVisit = null;
	    target.tvPlanPhone = null;
	    target.llA = null;
	    target.llB = null;
	    target.llProflie = null;
	    target.llLast = null;
	    target.llLightspot = null;
	    target.llScope = null;
	    target.tvTitleVisiter = null;
	    target.tvTitleExhibitor = null;
	    target.llShichang = null;

	    // Each anonymous listener holds target, so the listeners are removed to stop the views
	    // from keeping the activity reachable.
	    view2131297361.setOnClickListener(null);
	    view2131297361 = null;
	    view2131297364.setOnClickListener(null);
	    view2131297364 = null;
	    view2131297362.setOnClickListener(null);
	    view2131297362 = null;

	    // Nulled last, after the fields above were written through the local copy taken at the
	    // start.
	    this.target = null;
	  }
	}
}
