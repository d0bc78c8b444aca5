package app.viewstate

/** A keyword often searched on the user's site, offered on the onboarding keywords page. */
data class PopularKeyword(val keyword: String)
