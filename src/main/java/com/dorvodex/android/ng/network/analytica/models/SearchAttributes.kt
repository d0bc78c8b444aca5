/*
 * Holds one search's attributes as a read-only record. Each property carries an annotation whose
 * key string matches its own name. Only category, listedDate, annualSalaryMax and
 * pushNotificationId may be null.
 */
package com.dorvodex.android.ng.network.analytica.models

import x7.c_2

/**
 * As a data class, equals, hashCode and copy cover all twenty fields; abExperiments is a Set, so
 * repeated experiment names collapse into one entry.
 */
data class SearchAttributes(
  @c_2("createdAt")
  val createdAt: Long,
  @c_2("siteId")
  val siteId: String,
  @c_2("userId")
  val userId: String,
  @c_2("sessionId")
  val sessionId: String,
  @c_2("sourcePage")
  val sourcePage: String,
  @c_2("query")
  val query: String,
  @c_2("rawLocation")
  val rawLocation: String,
  @c_2("searchId")
  val searchId: String,
  @c_2("jobCount")
  val jobCount: Int,
  @c_2("jobType")
  val jobType: String,
  @c_2("category")
  val category: String?,
  @c_2("radius")
  val radius: String,
  @c_2("sortBy")
  val sortBy: String,
  @c_2("listedDate")
  val listedDate: String?,
  @c_2("sinceLastVisit")
  val sinceLastVisit: String,
  @c_2("annualSalaryMax")
  val annualSalaryMax: String?,
  @c_2("pushNotificationId")
  val pushNotificationId: String?,
  @c_2("abExperiments")
  val abExperiments: Set<String>,
  @c_2("systemColourScheme")
  val systemColourScheme: String,
  @c_2("quickApply")
  val quickApply: Boolean
)
