/*
 * Data for one drawer entry: a title resource, an optional description and an action type.
 */
package com.dorvalia.golden.model

data class DrawerItem(
  val titleResourceId: Int,
  val description: String = "",
  val type: DrawerType
) {
  enum class DrawerType {
    LANGUAGE, NOTIFICATION, SHARE, RATE_US, FEEDBACK
  }
}
