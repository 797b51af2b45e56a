/*
 * Callback contract for a drawer host: page changes, item binding with the pager count, title
 * changes, refresh and drawer toggling.
 */
package com.valmeza.android.commons;

import android.view.View;

public interface DrawerController
{
    void onPageChanged(int pagePosition);

    void onItemBound(View view, int position, int pagerCount);

    void onTitleChanged(String title);

    void onRefresh();

	void toggleDrawer(View view);
}
