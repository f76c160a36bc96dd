package dev.util;

/**
 * Holds the version and the sub-version (build) of a software package and prints them.
 */
public class VersionSupport
{
   /**
    * Example: version "2.1" with build "305" gives "2.1 (305)" from getFullVersion; when
    * subVersion has no value, only "2.1" is returned.
    */
   private final String version;
   private final String subVersion;

   public VersionSupport(String version, String subVersion)
   {
      this.version = version;
      this.subVersion = subVersion;
   }

   public String getVersion()
   {
      return version;
   }

   public String getBuildVersion()
   {
      return subVersion;
   }

   /**
    * @return the version, followed by the build when there is one
    */
   public String getFullVersion()
   {
      return StringUtils.hasValue(subVersion) ? version + " (" + subVersion + ")" : version;
   }

   public void printVersion()
   {
      System.out.println(getFullVersion());
   }
}
