/*
 * Binds nothing to the plan exhibition detail screen: bind runs an empty static hook and returns
 * Unbinder.EMPTY, so unbinding has no view fields to clear.
 */
package net.telvilin.zhanwang.activities.cata;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlanExhibitionDetailActivity$$ViewBinder<T extends PlanExhibitionDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    bindToTarget(target);
    return Unbinder.EMPTY;
  }

  protected static void bindToTarget(PlanExhibitionDetailActivity target) {
  }
}
