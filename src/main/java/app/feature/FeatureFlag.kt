/*
 * Lists feature toggles, each with a string key, a default state and an internal marker that is
 * false unless given.
 */
package app.feature

/**
 * Only DESTINATION_DEEP_LINKS is on by default. Five flags are marked internal, and all the others
 * take the default false. Each key is a distinct string.
 */
enum class FeatureFlag(val key: String, val enabledByDefault: Boolean, val internal: Boolean = false) {
    NPS_FEEDBACK_POST_APPLY("feature_nps_feedback_post_apply", enabledByDefault = false, internal = true),
    SAVED_SEARCH_UPSELL_ON_APPLY("feature_saved_search_upsell_on_apply", enabledByDefault = false, internal = true),
    PRODUCT_LINKS("feature_product_links_on_home", enabledByDefault = false, internal = true),
    ONE_CLICK_APPLY("feature_one_click_apply", enabledByDefault = false, internal = true),
    PROFILE_LOCATION_FIELD("feature_profile_location_field", enabledByDefault = false, internal = true),
    FORCE_SHOW_GDPR("feature_force_show_gdpr", enabledByDefault = false),
    FORCE_SHOW_PDPA("feature_force_show_pdpa", enabledByDefault = false),
    DESTINATION_DEEP_LINKS("feature_destination_deep_links", enabledByDefault = true),
    PROFILE_RESUME_DOWNLOAD("feature_profile_resume_download", enabledByDefault = false),
    JSE_EXTRA_COUNTRIES("feature_jse_extra_countries", enabledByDefault = false),
    PROFILE_SHIFT_AVAILABILITY("feature_profile_shift_availability_field", enabledByDefault = false),
    EXAMPLE("feature_example", enabledByDefault = false)
}
