package com.tl.mailaimai.event;

/**
 * EventBus event posted after cart lines were removed; the cart page reloads.
 */
public class removeShopCartEvent {
}
