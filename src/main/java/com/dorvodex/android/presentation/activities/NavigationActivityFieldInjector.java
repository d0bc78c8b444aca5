/*
 * Static setters that each write one dependency straight into a NavigationActivity field:
 * analytics trackers, event builders, deep link analytics and resolution, the event bus, a browser
 * launcher and a reminder repository. Each setter only assigns its field, with no null check.
 * Calling a setter again replaces the earlier value. The activity's fields stay unset until the
 * caller has run every setter it needs.
 */
package com.dorvodex.android.presentation.activities;

import app.browser.BrowserLauncher;

import com.dorvodex.android.analytics.BranchTracker;
import com.dorvodex.android.analytics.FirebaseTracker;
import com.dorvodex.android.analytics.SalesforceTracker;
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder;
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder;

import app.deeplink.DeepLinkAnalytics;
import app.deeplink.DeepLinkResolver;

import app.eventbus.EventBus;

import app.reminder.ReminderRepository;

public final class NavigationActivityFieldInjector {
  
  public static void injectBranchTracker(NavigationActivity navigationActivity, BranchTracker value) {
    navigationActivity.branchTracker = value;
  }
  
  /**
   * Stores the BrowserLauncher in the field named chromeTabManager.
   */
  public static void injectChromeTabManager(NavigationActivity navigationActivity, BrowserLauncher value) {
    navigationActivity.chromeTabManager = value;
  }
  
  /**
   * Stores the DeepLinkAnalytics instance in the field named deepLinkAnalyticsHandler.
   */
  public static void injectDeepLinkAnalyticsHandler(NavigationActivity navigationActivity, DeepLinkAnalytics value) {
    navigationActivity.deepLinkAnalyticsHandler = value;
  }
  
  public static void injectDeepLinkResolver(NavigationActivity navigationActivity, DeepLinkResolver value) {
    navigationActivity.deepLinkResolver = value;
  }
  
  public static void injectEventBus(NavigationActivity navigationActivity, EventBus value) {
    navigationActivity.eventBus = value;
  }
  
  public static void injectFirebaseTracker(NavigationActivity navigationActivity, FirebaseTracker value) {
    navigationActivity.firebaseTracker = value;
  }
  
  public static void injectJobDetailEventBuilder(NavigationActivity navigationActivity,
      JobDetailEventBuilder value) {
    navigationActivity.jobDetailEventBuilder = value;
  }
  
  /**
   * Takes a ReminderRepository and stores it in the field named appConfig.
   */
  public static void injectAppConfig(NavigationActivity navigationActivity,
      ReminderRepository value) {
    navigationActivity.appConfig = value;
  }
  
  public static void injectSalesforceEventBuilder(NavigationActivity navigationActivity,
      SalesforceEventBuilder value) {
    navigationActivity.salesforceEventBuilder = value;
  }
  
  public static void injectSalesforceTracker(NavigationActivity navigationActivity,
      SalesforceTracker value) {
    navigationActivity.salesforceTracker = value;
  }
}
