/*
 * Supplies ApiConfigMapper instances. create() returns one shared factory kept in a lazily loaded
 * holder class, while get() and newInstance() each build a new mapper.
 */
package com.dorvodex.android.features.versioncheck.data.network.mapper;

import km.a_2;

public final class ApiConfigMapper_Factory implements a_2 {
  @Override
  public ApiConfigMapper get() {
    return newInstance();
  }

  public static ApiConfigMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiConfigMapper newInstance() {
    return new ApiConfigMapper();
  }

  private static final class InstanceHolder {
    private static final ApiConfigMapper_Factory INSTANCE = new ApiConfigMapper_Factory();
  }
}
