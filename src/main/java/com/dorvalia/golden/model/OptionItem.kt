/*
 * One reading option: title and resource ids, a reading type and a mutable purchase flag that
 * defaults to true.
 */
package com.dorvalia.golden.model

data class OptionItem(
  val titleResourceId: Int,
  val resource: Int,
  val type: OptionType,
  var isPurchased: Boolean = true
) {
  enum class OptionType {
    MASK_READING, FACE_SHAPE_READING, LIPS_READING, CHIN_READING, EYEBROWS_READING, EYES_READING, NOSE_READING, BEAUTY_TIPS
  }
}
