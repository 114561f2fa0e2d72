/*
 * Answers every stub and context call an applet makes from this one object. Document base and code
 * base are both the web folder's absolute file URL. Images load through the default AWT toolkit,
 * and isActive is always true. Every other request gets null or an empty enumeration or iterator,
 * or is ignored.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

// The host's part of an applet (IcedTea-Web does this in a real run): the shipped site
// folder web/ is the document and code base.
class Host implements AppletStub, AppletContext {
 URL base;
 /**
  * The relative name web is resolved against the JVM's working directory, so the tests must run
  * from the folder that holds web.
  */
 Host() throws Exception { base = new File("web").getAbsoluteFile().toURI().toURL(); }
 public boolean isActive() { return true; }
 public URL getDocumentBase() { return base; }
 public URL getCodeBase() { return base; }
 public String getParameter(String name) { return null; }
 /**
  * The stub hands out itself as the context, so the applet's image requests also come back here.
  */
 public AppletContext getAppletContext() { return this; }
 public void appletResize(int width, int height) { }
 public AudioClip getAudioClip(URL url) { return null; }
 public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
 public Applet getApplet(String name) { return null; }
 public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
 public void showDocument(URL url) { }
 public void showDocument(URL url, String target) { }
 public void showStatus(String status) { }
 public void setStream(String key, InputStream stream) { }
 public InputStream getStream(String key) { return null; }
 public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
