package com.tl.mailaimai.event;

/**
 * EventBus event asking the home page to load its data again.
 */
public class RefreshEvent {
}
