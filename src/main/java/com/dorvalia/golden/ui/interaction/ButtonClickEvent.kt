package com.dorvalia.golden.ui.interaction

import android.os.Bundle

/**
 * Analytics event for a button press. Every argument may be left out; the label can be replaced
 * before logging, and a missing timestamp is taken when the bundle is built.
 */
class ButtonClickEvent(
  val screen: String? = null,
  val category: String? = null,
  val btnTag: String? = null,
  var label: String? = null,
  val gesture: GestureType? = null,
  val target: String? = null,
  val content: String? = null,
  val timestamp: String? = null,
  val value: Int = 0
) : BaseEvent() {

  /**
   * The default-arguments form that Java callers use: bit i of mask marks argument i as left out.
   * Every default is null or 0, which is what Java passes in those places, so all go through.
   */
  @Suppress("UNUSED_PARAMETER")
  constructor(
    screen: String?, category: String?, btnTag: String?, label: String?, gesture: GestureType?,
    target: String?, content: String?, timestamp: String?, value: Int, mask: Int, marker: Any?
  ) : this(screen, category, btnTag, label, gesture, target, content, timestamp, value)

  /**
   * Null fields go in as null values except category ("button"), action (TAP's) and timestamp (the
   * moment of building), so two bundles of one event can differ in timestamp.
   */
  override fun toBundle(): Bundle {
    val bundle = Bundle()
    bundle.putString("screen", screen)
    bundle.putString("category", category ?: "button")
    bundle.putString("btn_tag", btnTag)
    bundle.putString("label", label)
    bundle.putString("action", (gesture ?: GestureType.TAP).action)
    bundle.putString("target", target)
    bundle.putString("content", content)
    bundle.putString("timestamp", timestamp ?: formatTimestamp())
    bundle.putInt("value", value)
    return bundle
  }
}
