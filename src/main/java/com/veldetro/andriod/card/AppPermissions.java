package com.veldetro.andriod.card;

/**
 * Contains app's permissions as public constants
 */

public final class AppPermissions {

  /**
   * Holds permission name strings; as compile-time constants they are copied into every class that
   * uses them.
   */
  public static final class Permission {
    public static final String TOP_LEVEL = "com.cyvofen.permission.TOP_LEVEL";

  }
}
