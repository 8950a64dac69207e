package d2j;

import java.awt.Desktop;
import java.net.URI;

/**
 * Browser tool: hands a URL to the user's web browser.
 */
public class btool {
	/**
	 * Opens the URL with java.awt.Desktop; where no browser can be had the URL is printed.
	 */
	public static void displayURL(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
		} catch (Exception e) {
			System.out.println("Exception in displayURL " + e);
		}
		System.out.println("Open in a browser: " + url);
	}
}
