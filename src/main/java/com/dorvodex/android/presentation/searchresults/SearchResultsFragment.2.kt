/*
 * Shows a job search results screen and keeps it in step with the SearchViewModel and
 * UserViewModel. onCreate restores the query and result list from the saved bundle, watches user
 * state and registers the injected interactors with the LifecycleManager. onViewCreated then puts
 * the view-scoped adapter, presenters and switcher into that manager and binds the LiveData to the
 * title, loading, blank and error views. Tab selection, error refresh and the country-picker
 * result all call getSearchResults, with refreshListAtTop true only when tab 1 is selected. Saving
 * a search while logged out sets a flag and opens sign-up, and onResume finishes the save once the
 * user is logged in.
 */
package com.dorvodex.android.presentation.searchresults

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dorvodex.android.R
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.OpenSearchForm
import com.dorvodex.android.ng.events.searchresult.ShowRatingDialog
import com.dorvodex.android.ng.interactors.dashboard.ObroNixStoreManager
import com.dorvodex.android.ng.interactors.searchresult.RatingDialogManager
import com.dorvodex.android.ng.interactors.searchresult.SaveSearchInteractor
import com.dorvodex.android.ng.interactors.searchresult.SearchInteractor
import com.dorvodex.android.ng.interactors.searchresult.SearchStoreManager
import com.dorvodex.android.ng.interactors.searchresult.SerpContentCoordinator
import com.dorvodex.android.ng.interactors.searchresult.SerpErrorInteractor
import com.dorvodex.android.ng.interactors.searchresult.SerpJobListInteractor
import com.dorvodex.android.ng.interactors.searchresult.SerpNavigator
import com.dorvodex.android.ng.interactors.searchresult.SerpUserBehaviourTracker
import com.dorvodex.android.ng.interactors.sol.SolSerpInteractor
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.ng.presentation.searchresult.ErrorScreenPresenter
import com.dorvodex.android.ng.presentation.searchresult.SearchResultAdapter
import com.dorvodex.android.ng.presentation.searchresult.SerpContentSwitcher
import com.dorvodex.android.ng.presentation.searchresult.SerpResultTabPresenter
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.Backable
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.helpers.ResumeUploadHelper
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.presentation.search.fragments.HomeFragmentContainer
import com.dorvodex.android.presentation.teltevo.RefineSearchFragment
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.sol.ImpressionsContainer
import com.dorvodex.android.utils.fetchLocalisedErrorMessage
import com.dorvodex.android.utils.visibleGone
import com.branonex.aips.sol.Sol

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import retrofit2.HttpException

/**
 * Implements Backable through canGoBack and goBack, which move back through result pages while the
 * view model is past page 1.
 */
class SearchResultsFragment : Fragment(), Backable {
  /**
   * Every injected field is filled by AndroidSupportInjection.inject in onCreate, so reading any
   * of them earlier throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var appPreferences: AppPreferences
  @Inject
  lateinit var eventBus: EventBus
  @Inject
  lateinit var freshJobStoreManager: ObroNixStoreManager
  @Inject
  lateinit var jobListInteractor: SerpJobListInteractor
  @Inject
  lateinit var lifecycleManager: LifecycleManager
  @Inject
  lateinit var ratingDialogManager: RatingDialogManager
  @Inject
  lateinit var saveSearchInteractor: SaveSearchInteractor
  @Inject
  lateinit var searchInteractor: SearchInteractor
  @Inject
  lateinit var searchStoreManager: SearchStoreManager
  @Inject
  lateinit var searchViewModel: SearchViewModel
  @Inject
  lateinit var serpContentCoordinator: SerpContentCoordinator
  @Inject
  lateinit var serpErrorInteractor: SerpErrorInteractor
  @Inject
  lateinit var serpNavigator: SerpNavigator
  @Inject
  lateinit var serpUserBehaviourTracker: SerpUserBehaviourTracker
  @Inject
  lateinit var solSerpInteractor: SolSerpInteractor
  @Inject
  lateinit var userViewModel: UserViewModel

  companion object {
    /**
     * Bundle keys for the saved query and tab; the result list uses literal keys written in
     * onSaveInstanceState and read in onCreate, so both sets of keys must stay in step.
     */
    const val keywordSearchKey = "keywordSearchKey"
    const val locationSearchKey = "locationSearchKey"
    const val tabPositionKey = "tabPositionKey"
    /**
     * Request code checked in onActivityResult; it re-runs the search only together with result
     * code 107.
     */
    const val countryPickerRequestCode = 12
    /**
     * A new sheet instance is created on each access, so instances of this fragment do not share
     * one.
     */
    private val uploadResumeSheet get() = UploadResumeBottomsheetDialogFragment()

    /**
     * Each factory stores only its own keys. For an instance made by the other factory, getLong
     * returns 0 for these keys and getString returns null, which orEmpty turns into an empty
     * source page.
     */
    fun newInstance(newSince: Long, lastAccess: Long) = SearchResultsFragment().apply {
      arguments = bundleOf("newSinceKey" to newSince, "lastAccessTimeKey" to lastAccess)
    }

    fun newInstance(sourcePage: String) = SearchResultsFragment().apply {
      arguments = bundleOf("sourcePageKey" to sourcePage)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before the fields below are used, and onCreate uses the view models and
    // lifecycleManager right after it.
    AndroidSupportInjection.inject(this)
    exitTransition = Fade()
    enterTransition = Fade()

    // Recreate LiveData when it is coming from bundle
    savedInstanceState?.let { bundle ->
      searchViewModel.what.value = bundle.getString(keywordSearchKey)
      searchViewModel.where.value = bundle.getString(locationSearchKey)

      // Rebuilds the list in a fixed order that does not depend on the saved order. Results come
      // first, then a RelatedSearchTitle if any related searches exist, then related searches and
      // page items; headers go in at index 0 and refine options go last. For example, 3 results, 2
      // related, 1 page, 1 header and 1 refine give header, 3 results, title, 2 related, page,
      // refine: 9 items.
      val searchResults: MutableList<SearchResultsListItem> = Gson()
          .fromJson(bundle.getString("searchResultsKey"),
              Array<SearchResultsListItem.SearchResult>::class.java)
          ?.toMutableList<SearchResultsListItem>() ?: mutableListOf()
      val relatedSearchItems = Gson()
          .fromJson(bundle.getString("relatedSearchKey"),
              Array<SearchResultsListItem.RelatedSearch>::class.java)
          ?.map { it as SearchResultsListItem }
          ?.toMutableList() ?: mutableListOf()
      if (relatedSearchItems.isNotEmpty()) searchResults.add(SearchResultsListItem.RelatedSearchTitle())
      searchResults.addAll(relatedSearchItems)
      val pageItem = Gson()
          .fromJson(bundle.getString("pageKey"),
              Array<SearchResultsListItem.SearchPageItem>::class.java)
          ?.map { it as SearchResultsListItem }
          ?.toMutableList() ?: mutableListOf()
      searchResults.addAll(pageItem)
      val headerItems = Gson()
          .fromJson(bundle.getString("pageHeaderKey"),
              Array<SearchResultsListItem.PageHeaderItem>::class.java)
          ?.map { it as SearchResultsListItem }
          ?.toMutableList() ?: mutableListOf()
      searchResults.addAll(0, headerItems)
      val refineOptions = Gson()
          .fromJson(bundle.getString("refineOptionsKey"),
              Array<SearchResultsListItem.RefineOption>::class.java)
          ?.map { it as SearchResultsListItem }
          ?.toMutableList() ?: mutableListOf()
      searchResults.addAll(refineOptions)
      // The value is set synchronously, so observers added in onViewCreated see the restored list
      // as soon as they attach.
      searchViewModel.searchResponse.value = searchResults
    }
    // These observers use the fragment, not viewLifecycleOwner, as owner, so they live from
    // onCreate to onDestroy across view recreation. A null job list becomes an empty list.
    userViewModel.savedJobs.observe(this, Observer { jobList ->
      searchViewModel.savedJobs = jobList ?: listOf()
    })
    // After a successful one-click apply, the helper runs setAppliedStateInSearchResultItems on
    // the view model.
    ResumeUploadHelper.observeResumeUploadSuccess(
        resumeSuccessLiveData = userViewModel.oneClickApplySucceeded,
        lifecycleOwner = this,
        rootView = activity?.findViewById(android.R.id.content),
        successfulUploadRunnable = searchViewModel::setAppliedStateInSearchResultItems)
    ResumeUploadHelper.observeOneClickFailure(
        oneClickFailureLiveData = userViewModel.oneClickApplyFailed,
        lifecycleOwner = this,
        activityContext = activity,
        uploadResumeSheet = uploadResumeSheet)
    searchViewModel.shouldShowRatingsDialog.observe(this, Observer {
      // Only an explicit true publishes the event; false and null do nothing.
      if (it == true) eventBus.publish(ShowRatingDialog)
    })
    // Registered once per fragment instance here, before onViewCreated stores the view-scoped
    // values through lifecycleManager.onViewCreated.
    lifecycleManager.register(
        searchStoreManager,
        freshJobStoreManager,
        jobListInteractor,
        serpContentCoordinator,
        serpErrorInteractor,
        serpUserBehaviourTracker,
        ratingDialogManager,
        serpNavigator,
        solSerpInteractor,
        searchInteractor,
        saveSearchInteractor)
  }

  override fun onResume() {
    super.onResume()
    // Finishes saves deferred while the user was logged out. saveSearch sets alertToSave before
    // opening sign-up. Each pending item or flag is cleared right after use, so a later resume
    // does not repeat it.
    if (userViewModel.isLoggedIn) {
      userViewModel.searchResultToSave?.let {
        userViewModel.saveJob(it, true, jobListInteractor.initJobEvent(it.id, JobAction.Save))
        GaTracking.SaveJobEvent(GAScreenName.SearchResults).track()
        userViewModel.searchResultToSave = null
      }
      if (userViewModel.alertToSave) {
        saveSearch()
        userViewModel.alertToSave = false
      }
    }
    // Runs on every resume, after the deferred saves above.
    eventBus.acceptPendingEvents()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_search_results, container, false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Any other request or result code is ignored. Without a view, the tab lookup yields null and
    // refreshListAtTop becomes false.
    if (requestCode == countryPickerRequestCode && resultCode == 107) {
      searchViewModel.getSearchResults(
          arguments?.getString("sourcePageKey").orEmpty(),
          refreshListAtTop = view?.findViewById<TabLayout>(R.id.searchResultsTabLayout)?.selectedTabPosition == 1,
          onErrorListener = ::handleError)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Inside this block, set and get store and fetch objects by string name. ImpressionsContainer
    // reads the adapter back with get("serpListAdapter"), so the adapter must be set before it.
    lifecycleManager.onViewCreated {
      set(
          "serpListAdapter",
          SearchResultAdapter(eventBus)
              .also {
                // The same RecyclerView gets its adapter here and its layout manager just below.
                requireView().findViewById<RecyclerView>(R.id.searchResultsRecyclerView).adapter = it
              })
      // The tag is this fragment's class name. It goes with the layout manager, app bar and
      // adapter into ImpressionsContainer, which is then passed to Sol::trackContainer.
      val containerTag = this@SearchResultsFragment::class.java.name
      val layoutManager = LinearLayoutManager(context)
          .also {
            requireView().findViewById<RecyclerView>(R.id.searchResultsRecyclerView).layoutManager = it
          }
      val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
      set(
          "impressionsContainer",
          ImpressionsContainer(containerTag, layoutManager, appBarLayout, get("serpListAdapter") as SearchResultAdapter)
              .also(Sol::trackContainer))
      set(
          "errorScreenPresenter",
          ErrorScreenPresenter(view.findViewById(R.id.searchResultsError), eventBus))
      set(
          "serpContentSwitcher",
          SerpContentSwitcher(
              view.findViewById(R.id.searchResultsRecyclerView),
              view.findViewById(R.id.searchResultsBlank),
              view.findViewById(R.id.searchResultsError)))
      set(
          "serpResultTabPresenter",
          SerpResultTabPresenter(view.findViewById(R.id.searchResultsTabLayout)))
      set(
          "searchResultsSaveSearchButton",
          requireView().findViewById<Button>(R.id.searchResultsSaveSearchButton))
    }
    GaTracking.trackScreen("Search_results")

    (activity as AppCompatActivity).let {
      it.setSupportActionBar(it.findViewById(R.id.searchResultsToolbar))
      it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
      it.supportActionBar?.setDisplayShowHomeEnabled(true)
      it.findViewById<Toolbar>(R.id.searchResultsToolbar)
          .setNavigationOnClickListener {
            parentFragment?.childFragmentManager?.popBackStack()
          }

    }
    requireView().findViewById<View>(R.id.whatInWhere)
        .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.off_white, view.context.theme))
    // The tab is restored before the tab listener is added further down, so this select does not
    // start a search. A missing key gives position 0, and an out-of-range position gives no tab
    // and does nothing.
    if (savedInstanceState != null) {
      requireView().findViewById<TabLayout>(R.id.searchResultsTabLayout)
          ?.getTabAt(savedInstanceState.getInt(tabPositionKey))?.select()
    }

    // Tied to viewLifecycleOwner, so these observers are dropped when the view is destroyed.
    searchViewModel.searchResponse.observe(viewLifecycleOwner, Observer { result ->
      val loading = searchViewModel.searchResponseLoading.value == true
           // The refine click listener is attached only once the list holds at least one
           // SearchResult. Until then, tapping refine does nothing.
           if (result != null && result.filterIsInstance<SearchResultsListItem.SearchResult>().isNotEmpty()) {
        requireView().findViewById<View>(R.id.searchResultsError).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.searchResultsRefine).setOnClickListener { openRefineSearch() }
      }
      // Loading is read when the response arrives, so the scroll to top, app bar expand and
      // animation run only if loading is still true at that moment.
      if (loading) {
        requireView().findViewById<RecyclerView>(R.id.searchResultsRecyclerView).scrollToPosition(0)
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true)
        runLayoutAnimation(requireView().findViewById<RecyclerView>(R.id.searchResultsRecyclerView))
      }
    })

    // Each title observer pairs its new value with the other field's current value, so a change to
    // either one redraws the whole title.
    searchViewModel.what.observe(viewLifecycleOwner, Observer {
      updateSearchTitle(it, searchViewModel.where.value)
    })

    searchViewModel.where.observe(viewLifecycleOwner, Observer {
      updateSearchTitle(searchViewModel.what.value, it)
    })

    // A null loading state is ignored. The blank view shows only when loading is false and the
    // current response has no SearchResult items. A null response keeps it hidden, because null ==
    // true is false.
    searchViewModel.searchResponseLoading.observe(viewLifecycleOwner,
        Observer { isLoading ->
          if (isLoading != null) {
            visibleGone(requireView().findViewById(R.id.searchResultsLoading), isLoading)
            visibleGone(requireView().findViewById(R.id.searchResultsRecyclerView), !isLoading)
            visibleGone(
                requireView().findViewById(R.id.searchResultsBlank),
                isLoading == false && (searchViewModel.searchResponse.value?.filterIsInstance<SearchResultsListItem.SearchResult>()?.isEmpty() == true))
            requireView().findViewById<View>(R.id.searchResultsBlank).visibility
          }
        })

    requireView().findViewById<View>(R.id.whatInWhere)
        .setOnClickListener {
          eventBus.publish(OpenSearchForm)
        }

    // Reselecting a tab runs the same search as selecting it. Positions 0 and 1 differ only in
    // refreshListAtTop, and other positions do nothing. Both use the FacetSinceLastVisit source
    // page, while refresh and activity-result searches use sourcePageKey.
    requireView().findViewById<TabLayout>(R.id.searchResultsTabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(tab: TabLayout.Tab?) {
        onTabSelected(tab)
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      override fun onTabSelected(tab: TabLayout.Tab?) {
        when (tab?.position) {
          0 -> searchViewModel.getSearchResults(
              Analytica.SourcePage.FacetSinceLastVisit.value,
              refreshListAtTop = false,
              onErrorListener = ::handleError)
          1 -> searchViewModel.getSearchResults(
              Analytica.SourcePage.FacetSinceLastVisit.value,
              refreshListAtTop = true,
              onErrorListener = ::handleError)
        }
      }
    })

    // The label changes on every click before saveSearch runs, even when the user is logged out
    // and sign-up opens instead.
    requireView().findViewById<Button>(R.id.searchResultsSaveSearchButton).setOnClickListener {
      (requireView().findViewById<Button>(R.id.searchResultsSaveSearchButton)).setText(R.string.alert_set_for_search)
      saveSearch()
    }
  }

  /**
   * For a logged-out user this sets alertToSave and starts sign-up in SignUp mode, and onResume
   * calls it again after login. With no activity, only the tracking event fires.
   */
  private fun saveSearch() {
    GaTracking.SaveSearchButtonClickEvent.track()
    if (userViewModel.isLoggedIn) {
      userViewModel.saveAlert(searchViewModel.what.value, searchViewModel.where.value, ::handleAlertSuccess)
    } else {
      activity?.let {
        userViewModel.alertToSave = true
        AuthenticateActivity.startActivity(it, AuthenticateActivity.Companion.Mode.SignUp)
      }
    }
  }

  /**
   * A false result changes nothing. On success, the button gets the filled bell icon and slides
   * down by its height plus bottom margin while fading to alpha 0, then is set to GONE. For
   * example, height 48px and margin 16px move it 64px. Without a view, the dialog still shows.
   */
  private fun handleAlertSuccess(isSuccess: Boolean) {

    if (isSuccess) {

      GaTracking.SaveSearchCreatedEvent.track()

      view?.findViewById<Button>(R.id.searchResultsSaveSearchButton)?.let { saveSearchButton ->

        saveSearchButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bell_icon_filled, 0, 0, 0)
        val layoutParams = saveSearchButton.layoutParams as ViewGroup.MarginLayoutParams
        saveSearchButton.animate()
            .translationY((saveSearchButton.height + layoutParams.bottomMargin).toFloat()).alpha(0f)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
              saveSearchButton.visibility = View.GONE
            }
      }
      showPushNotificationDialog()
    }
  }

  private fun showPushNotificationDialog() {
    // Shown once: the flag is written right after show(), so later successes skip the dialog. If
    // there is no activity the flag stays false, and a later success tries again.
    if (!appPreferences.managePushDialogShown) {
      activity?.let {
        AlertDialog.Builder(it).apply {
          setMessage(getString(R.string.manage_push_notifications))
          setPositiveButton(getString(R.string.got_it)) { _, _ -> }
          create().show()
          appPreferences.managePushDialogShown = true
        }
      }
    }
  }


  /**
   * Each item type is stored as its own JSON string. A null response writes the JSON text of null,
   * which onCreate reads back as an empty list. RelatedSearchTitle items are not saved, because
   * onCreate recreates one whenever related searches exist.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString(keywordSearchKey, searchViewModel.what.value)
    outState.putString(locationSearchKey, searchViewModel.where.value)
    // The tab position is stored only while a view exists; otherwise onCreate and onViewCreated
    // fall back to position 0.
    view?.findViewById<TabLayout>(R.id.searchResultsTabLayout)?.apply {
      outState.putInt(tabPositionKey, this.selectedTabPosition)
    }
    val gson = Gson()
    val serpItems = searchViewModel.searchResponse.value
    outState.putString(
        "refineOptionsKey",
        gson.toJson(serpItems?.filterIsInstance<SearchResultsListItem.RefineOption>()?.toTypedArray()))
    outState.putString(
        "searchResultsKey",
        gson.toJson(serpItems?.filterIsInstance<SearchResultsListItem.SearchResult>()?.toTypedArray()))
    outState.putString(
        "pageKey",
        gson.toJson(serpItems?.filterIsInstance<SearchResultsListItem.SearchPageItem>()?.toTypedArray()))
    outState.putString(
        "relatedSearchKey",
        gson.toJson(serpItems?.filterIsInstance<SearchResultsListItem.RelatedSearch>()?.toTypedArray()))
    outState.putString(
        "pageHeaderKey",
        gson.toJson(serpItems?.filterIsInstance<SearchResultsListItem.PageHeaderItem>()?.toTypedArray()))
  }

  /**
   * Sets the slide-up layout animation and schedules it for the next layout pass, so it plays as
   * the new items are laid out.
   */
  private fun runLayoutAnimation(view: RecyclerView) {
    val context = this.context
    val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_up)
    view.layoutAnimation = controller
    view.scheduleLayoutAnimation()
  }

  /**
   * Does nothing if there is no response, no refine options or no parent fragment. The parent is
   * cast to HomeFragmentContainer, so any other parent type throws. The refine screen is added
   * into the parent's homeFragmentLayout and this fragment is hidden, not removed. Because the
   * transaction is on the back stack, popping it shows this fragment again with its state intact.
   */
  private fun openRefineSearch() {
    val searchResult = searchViewModel.searchResponse.value ?: return
    val refineOptions = searchResult.filterIsInstance<SearchResultsListItem.RefineOption>()
    if (refineOptions.isEmpty()) return

    val tabFragmentManager = parentFragment?.childFragmentManager ?: return
    tabFragmentManager.beginTransaction()
        .add((parentFragment as HomeFragmentContainer)
            .requireView().findViewById<FrameLayout>(R.id.homeFragmentLayout).id, RefineSearchFragment
            .newInstance(
                arguments?.getLong("lastAccessTimeKey"),
                arguments?.getLong("newSinceKey"),
                requireView().findViewById<TabLayout>(R.id.searchResultsTabLayout)?.selectedTabPosition == 1),
            RefineSearchFragment::class.java.name)
        .hide(this)
        .addToBackStack(RefineSearchFragment::class.java.name)
        .commit()
  }

  /**
   * Blank text counts as missing: what "nurse" with where " " takes the what-only branch.
   * INVISIBLE on textWhere keeps its space in the layout, while GONE on textIn removes it. Missing
   * what shows the all-jobs string in its place.
   */
  private fun updateSearchTitle(what: String?, where: String?) {
    val view = this.view ?: return
    when {
      what.isNullOrBlank() && where.isNullOrBlank() -> {
        view.findViewById<TextView>(R.id.textWhat)?.text = context?.getString(R.string.all_jobs)
        view.findViewById<TextView>(R.id.textIn)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.textWhere)?.visibility = View.INVISIBLE
      }
      !what.isNullOrBlank() && where.isNullOrBlank() -> {
        view.findViewById<TextView>(R.id.textWhat)?.text = what
        view.findViewById<TextView>(R.id.textWhat)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.textIn)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.textWhere)?.visibility = View.INVISIBLE
      }
      what.isNullOrBlank() && !where.isNullOrBlank() -> {
        view.findViewById<TextView>(R.id.textWhat)?.text =
            context?.getString(R.string.all_jobs)
        view.findViewById<TextView>(R.id.textIn)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.textWhere)?.text = where
        view.findViewById<TextView>(R.id.textWhere)?.visibility = View.VISIBLE
      }
      else -> {
        view.findViewById<TextView>(R.id.textWhat)?.text = what
        view.findViewById<TextView>(R.id.textWhere)?.text = where
        view.findViewById<TextView>(R.id.textWhat)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.textIn)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.textWhere)?.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Fills in the error view. The default refresh repeats the search using sourcePageKey and the
   * selected tab, and passes this method as its error listener so a repeated failure comes back
   * here.
   */
  private fun handleError(t: Throwable) {
    view?.run {
      findViewById<TextView>(R.id.errorTitleText)?.text =
          fetchLocalisedErrorMessage(t, context)
      findViewById<Button>(R.id.errorRefreshButton)?.setOnClickListener {
        searchViewModel.getSearchResults(
            arguments?.getString("sourcePageKey").orEmpty(),
            refreshListAtTop = requireView().findViewById<TabLayout>(R.id.searchResultsTabLayout)?.selectedTabPosition == 1,
            onErrorListener = ::handleError)
      }
      // For an HttpException, the suggestion and button text change, and the second
      // setOnClickListener replaces the refresh listener above with retrySearch.
      if (t is HttpException) {
        view?.findViewById<TextView>(R.id.errorSuggestionText)?.text =
            context.getString(R.string.update_location_or_change_country)
        view?.findViewById<Button>(R.id.errorRefreshButton)?.text =
            context.getString(R.string.update_search)
        findViewById<Button>(R.id.errorRefreshButton)?.setOnClickListener { retrySearch() }
      }
    }
    // These visibility changes run for every error. The list is made INVISIBLE, so it keeps its
    // layout space while the error view shows.
    view?.findViewById<View>(R.id.searchResultsBlank)?.visibility = View.GONE
    view?.findViewById<View>(R.id.searchResultsError)?.visibility = View.VISIBLE
    view?.findViewById<RecyclerView>(R.id.searchResultsRecyclerView)?.visibility =
        View.INVISIBLE
  }

  override fun canGoBack(): Boolean {
    // With pageNumber 2 and a non-empty list this is true; on page 1 it is false whatever the list
    // holds.
    return searchViewModel.pageNumber > 1 && searchViewModel.searchResponse.value?.isNotEmpty() == true
  }

  override fun goBack() {
    // Uses the previous URL of the first SearchPageItem. With no page item, or a null previous
    // URL, nothing loads.
    searchViewModel.searchResponse.value?.filterIsInstance<SearchResultsListItem.SearchPageItem>()
        ?.firstOrNull()?.previous?.let { searchViewModel.getSearchResultsByPageUrl(it, onErrorListener = ::handleError) }
  }

  private fun retrySearch() {
  }
}
