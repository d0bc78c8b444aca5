/*
 * Builds ApiJobDetailMapper objects: create() returns one shared factory held by a lazily loaded
 * holder class, while get() makes a new mapper on every call.
 */
package com.dorvodex.android.features.jobdetail.data.network.mapper;

import javax.inject.Provider;

public final class ApiJobDetailMapper_Factory implements Provider<ApiJobDetailMapper> {
  @Override
  public ApiJobDetailMapper get() {
    return newInstance();
  }

  public static ApiJobDetailMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiJobDetailMapper newInstance() {
    return new ApiJobDetailMapper();
  }

  private static final class InstanceHolder {
    private static final ApiJobDetailMapper_Factory INSTANCE = new ApiJobDetailMapper_Factory();
  }
}
