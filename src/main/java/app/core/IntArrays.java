package app.core;

/**
 * Утилитный класс для {@code int[]}.
 */
public final class IntArrays {
  /**
   * Shared zero-length array, usable instead of allocating a new empty one each time.
   */
  public static final int[] EMPTY_INT_ARRAY = new int[0];
}
