/*
 * Factory interface whose createViewHolder returns a holder of type VH.
 */
package net.telvilin.zhanwang.common.view.custom;

public interface ViewPagerHolderCreator<VH extends ViewPagerHolder> {

    VH createViewHolder();
}
