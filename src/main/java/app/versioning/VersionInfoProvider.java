/*
 * Single-method contract for reporting the versions in use as text.
 */
package app.versioning;

/**
 * Gives the versions of the libraries in use, as one line of name/version pairs.
 */
public interface VersionInfoProvider {
   String getVersionInfo();
}
