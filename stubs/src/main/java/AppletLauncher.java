/*
 * Stand-in for the applet host (a browser or appletviewer), which JDK 17 no longer has.
 * It puts the applet in a Frame with an AppletStub whose document and code base are the
 * working folder as a file: URL, shows the Frame, calls init() and start(), and on close stop() and destroy(),
 * then ends the program, as a browser closing the page ends the applet's threads and windows.
 * Usage: java AppletLauncher APPLETCLASS [WIDTH HEIGHT]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("removal")
public class AppletLauncher implements AppletStub, AppletContext {
    final Applet applet;
    final URL base;

    AppletLauncher(Applet applet) throws Exception {
        this.applet = applet;
        base = new File(".").getCanonicalFile().toURI().toURL();
    }

    /** Builds the named applet in a Frame, then calls init() and start(). */
    public static Applet start(String name, int width, int height) throws Exception {
        final Applet applet = (Applet) Class.forName(name).getDeclaredConstructor().newInstance();
        applet.setStub(new AppletLauncher(applet));
        final Frame frame = new Frame(name);
        frame.add(applet);
        frame.setSize(width, height);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        frame.setVisible(true); // as in a browser, the applet's parent is on screen before init()
        applet.init();
        frame.validate();
        applet.start();
        return applet;
    }

    public static void main(String[] args) throws Exception {
        start(args[0], args.length > 2 ? Integer.parseInt(args[1]) : 400, args.length > 2 ? Integer.parseInt(args[2]) : 300);
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) { return System.getProperty(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { applet.setSize(width, height); }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    public void showDocument(URL url, String target) {
        try { Desktop.getDesktop().browse(url.toURI()); } catch (Exception e) { System.out.println("showDocument " + url + ": " + e); }
    }
    public void showStatus(String status) { System.out.println(status); }
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
