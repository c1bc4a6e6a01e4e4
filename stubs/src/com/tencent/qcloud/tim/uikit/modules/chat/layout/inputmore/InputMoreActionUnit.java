/*
 * Part of the stand-in for the Tencent chat UI kit: an entry of the input's "more" panel. The
 * stand-in's input has no such panel; the app only constructs one and adds it nowhere.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

/**
 * An action of the input's "more" panel.
 */
public class InputMoreActionUnit {
}
