/*
 * Resource ids for one tutorial page: background, title and description.
 */
package com.dorvalia.golden.model

data class TutorialItem(
  val backgroundResourceId: Int,
  val titleResourceId: Int,
  val descriptionResourceId: Int
)
