/*
 * Tests UrlUtil's URL detection, its resource check against a temporary file and an in-process
 * HTTP server, URL decoding, splitting of path and query, and its main method. checkResource
 * accepts either a URL or a plain file path and answers with one of the UrlUtil status constants.
 */
package dev;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Collections;

import org.junit.Test;

public class UrlUtilTest
{
   @Test
   public void tellsUrls()
   {
      assertTrue(UrlUtil.isUrl("http://localhost/a"));
      assertTrue(UrlUtil.isUrl("file:/tmp"));
      assertFalse(UrlUtil.isUrl("/tmp/a"));
      // Blank and null input are expected to be rejected, not to throw.
      assertFalse(UrlUtil.isUrl(" "));
      assertFalse(UrlUtil.isUrl(null));
   }

   @Test
   public void checksFiles() throws IOException
   {
      File file = File.createTempFile("check", ".txt");
      file.deleteOnExit();
      assertEquals(UrlUtil.SUCCESS, UrlUtil.checkResource(file.toURI().toString()));
      // A plain path with no scheme is checked as a file as well.
      assertEquals(UrlUtil.SUCCESS, UrlUtil.checkResource(file.getPath()));
      assertEquals(UrlUtil.NOT_FOUND, UrlUtil.checkResource(file.getPath() + ".missing"));
      assertEquals(UrlUtil.NOT_FOUND, UrlUtil.checkResource(file.toURI() + ".missing"));
   }

   @Test
   public void checksResourcesOnAnHttpServer() throws IOException
   {
      // Port 0 picks a free port, read back into base; backlog 0 leaves the queue length to the
      // system default.
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      server.createContext("/", new HttpHandler()
      {
         public void handle(HttpExchange exchange) throws IOException
         {
            String path = exchange.getRequestURI().getPath();
            // The path prefix picks the answer: /moved redirects to a URL with an unknown scheme,
            // /page gets an HTML content type, and everything else plain text.
            if (path.startsWith("/moved"))
               exchange.getResponseHeaders().add("Location", "nosuchprotocol:x");
            else
               exchange.getResponseHeaders().add("Content-Type", path.startsWith("/page")
                  ? "text/html; charset=UTF-8" : "text/plain");
            int status = path.startsWith("/moved") ? 302 : path.startsWith("/missing") ? 404
               : path.startsWith("/broken") ? 500 : 200;
            // Length -1 sends no body, so only the status and headers count.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
         }
      });
      server.start();
      String base = "http://127.0.0.1:" + server.getAddress().getPort();
      try
      {
         assertEquals(UrlUtil.SUCCESS, UrlUtil.checkResource(base + "/page.html"));
         // This path gets status 200 but a plain-text type, and NOT_FOUND is expected, so success
         // also depends on the content type.
         assertEquals(UrlUtil.NOT_FOUND, UrlUtil.checkResource(base + "/other.html"));
         assertEquals(UrlUtil.NOT_FOUND, UrlUtil.checkResource(base + "/missing.html"));
         // A 302 to a Location with an unknown protocol is expected to give MALFORMED_URL; a 500
         // gives IO_ERROR.
         assertEquals(UrlUtil.MALFORMED_URL, UrlUtil.checkResource(base + "/moved"));
         assertEquals(UrlUtil.IO_ERROR, UrlUtil.checkResource(base + "/broken"));
      }
      finally
      {
         // stop(0) shuts the server down at once, also when an assertion failed.
         server.stop(0);
      }
   }

   @Test
   public void decodesUrls()
   {
      // '+' becomes a space, and %41 and %25 become 'A' and '%'.
      assertEquals("a b=A%", UrlUtil.urlDecode("a+b=%41%25"));
   }

   @Test
   public void splitsPathAndQueryAtTheirBlankDelimiters() throws IOException
   {
      URL url = new URL("http://localhost/a/b?x=1&y=%41");
      // The expected values show the path kept as one segment and the query as a single entry
      // under an empty key, with %41 decoded.
      assertArrayEquals(new String[] {"/a/b"}, UrlUtil.getPathSegments(url));
      assertEquals(Collections.singletonMap("", "=1&y=A"), UrlUtil.getQueryParams(url));
      assertTrue(UrlUtil.getQueryParams(new URL("http://localhost/a")).isEmpty());
   }

   @Test
   public void mainPrintsTheBlankValidationMessage()
   {
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // Output is captured with autoflush, and System.out is restored in finally even if main
      // throws.
      System.setOut(new PrintStream(printed, true));
      try
      {
         UrlUtil.main(new String[0]);
      }
      finally
      {
         System.setOut(out);
      }
      // main is expected to print only an empty line.
      assertEquals(System.lineSeparator(), printed.toString());
   }
}
