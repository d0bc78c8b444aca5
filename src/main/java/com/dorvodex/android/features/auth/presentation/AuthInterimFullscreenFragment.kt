package com.dorvodex.android.features.auth.presentation

import com.dorvodex.android.sgjobsdb.R

/**
 * Fullscreen variant of the interim auth screen that adds only the fragment_auth_interim layout.
 */
class AuthInterimFullscreenFragment : AuthInterimFragment(R.layout.fragment_auth_interim)
