package cn.ellator.film.activity;

import android.view.View;

import cn.ellator.film.task.OrderListTask;
import cn.ellator.film.util.AppStorage;

/**
 * The "more" footer of "my orders": shows the loading footer in its place and loads the next
 * page; MyOrdersActivity.onSuccess puts the "more" footer back while pages remain.
 */
class OrderFooterClickListener implements View.OnClickListener {
	final MyOrdersActivity owner;

	OrderFooterClickListener(MyOrdersActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.orderListView.removeFooterView(owner.loadMoreFooter);
		owner.orderListView.addFooterView(owner.emptyFooter);
		owner.pageIndex++;
		owner.orderTask = new OrderListTask(AppStorage.getUserId(owner), 20, owner.pageIndex, owner);
		owner.orderTask.start();
	}
}
