package jj.lib.common;

import javax.security.auth.DestroyFailedException;

/**
 * Same as the interface javax.security.auth.Destroyable.
 *
 */
public interface Destroyable {
  /**
   * Mirrors javax.security.auth.Destroyable so implementors can throw the same
   * DestroyFailedException.
   */
  public void destroy() throws DestroyFailedException;
  public boolean isDestroyed();
}
