package dev;

import java.net.URL;
import java.net.URLConnection;

/**
 * The content type that a url's file name implies.
 */
public class MimeType
{
   private final String name;

   /**
    * Built only by forUrl, so name is never null.
    */
   private MimeType(String name)
   {
      this.name = name;
   }

   /**
    * @return the type guessed from the url's path, or null when the name tells none
    */
   public static MimeType forUrl(URL url)
   {
      // Uses only the file name in the path. Nothing is fetched and the query is ignored.
      String name = URLConnection.guessContentTypeFromName(url.getPath());
      return name != null ? new MimeType(name) : null;
   }

   public String getName()
   {
      return name;
   }
}
