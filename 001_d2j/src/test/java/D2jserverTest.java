import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.TextArea;
import java.net.Socket;

import org.junit.Test;

/**
 * The job "java d2jserver": the server window opens and clients can connect on port 7551.
 */
public class D2jserverTest {

	static Frame serverWindow() {
		for (Frame f : Frame.getFrames())
			if (f instanceof d2jserver && f.isShowing()) return f;
		return null;
	}

	@Test
	public void opensWindowAndAcceptsConnections() throws Exception {
		Thread main = new Thread(() -> {
			try { d2jserver.main(new String[0]); } catch (Exception e) { throw new RuntimeException(e); }
		});
		main.setDaemon(true); // main waits for ever, as the server runs until its window closes
		main.start();

		long end = System.currentTimeMillis() + 10000;
		Frame f;
		while ((f = serverWindow()) == null && System.currentTimeMillis() < end) Thread.sleep(50);
		assertTrue("server window", f != null);
		TextArea log = (TextArea) f.getComponent(0);
		while (!log.getText().contains("listening") && System.currentTimeMillis() < end) Thread.sleep(50);
		assertTrue(log.getText(), log.getText().contains("Server listening on port 7551"));

		try (Socket s = new Socket("127.0.0.1", 7551)) {
			while (!log.getText().contains("Connection Received") && System.currentTimeMillis() < end)
				Thread.sleep(50);
		}
		assertTrue(log.getText(), log.getText().contains("Connection Received"));
	}
}
