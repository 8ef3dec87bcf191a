package com.galrofen.base.data.bean;

/**
 * The payment request of an order.
 */
public class PayRequestBean {

}
