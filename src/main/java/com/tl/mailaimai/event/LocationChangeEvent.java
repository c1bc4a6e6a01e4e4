package com.tl.mailaimai.event;

/**
 * EventBus event posted when the user's town changes; pages scoped by town reload.
 */
public class LocationChangeEvent {
}
