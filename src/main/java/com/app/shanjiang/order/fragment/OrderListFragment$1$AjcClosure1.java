/*
 * Carries an order row click into TraceAspect. When run, it unpacks the saved state in the order
 * listener, view, order, join point, and calls OrderListFragment$1.dispatchItemClick with them.
 */
package com.app.shanjiang.order.fragment;

import android.view.View;

import com.app.shanjiang.order.model.OrderListDataModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderListFragment$1$AjcClosure1 extends AroundClosure {

  public OrderListFragment$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] objects) throws Throwable {
    OrderListFragment$1.dispatchItemClick((OrderListFragment$1) state[0], (View) state[1], (OrderListDataModel) state[2], (JoinPoint) state[3]);
    return null;
  }
}
