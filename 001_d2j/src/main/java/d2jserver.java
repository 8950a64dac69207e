/*
 * Shows a log window and runs a listener thread on TCP port 7551 that hands each accepted socket
 * to a new clientc, which starts its own thread. Connections get increasing numeric ids. A
 * hashtable maps name strings to connections; set, sendto and kill change or read it under the
 * server's lock. Closing the window ends the process.
 */
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Hashtable;

public class d2jserver extends Frame implements Runnable {
  private int port = 7551;
  private Hashtable idcon = new Hashtable();
  private int id;
  private TextArea serverScreen;

  final static String CRLF = "\r\n";
  d2jserver() throws UnknownHostException {
    super("Delphi2Java Enterprise Server");
    InetAddress addr= InetAddress.getLocalHost();

    serverScreen = new TextArea("(c) 1997 by Example Software;\nAll Rights Reserved\n\n", 10, 40);
    this.serverScreen.appendText("Loading Server.. [Host "+addr+"]\n");
    add("Center", serverScreen);
    // a frame with listeners (the text area's input methods add one) gets no old Events: hand the close on to handleEvent
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) { postEvent(new Event(d2jserver.this, Event.WINDOW_DESTROY, null)); } });
    this.pack();
    this.show();
  }

  // only the accept loop calls this; not synchronized on the window, whose monitor AWT's event thread takes under the tree lock
  void addConnection(Socket sock) {
    new clientc(this, sock, id, serverScreen);
    // Incremented after the connection is made, so the first one gets id 0.
    id++;
  }
  /**
   * Replaces any earlier entry under name and marks the new connection as not busy.
   */
  synchronized void set(String name, clientc c) {
    idcon.remove(name);
    c.setBusy(false);
    idcon.put(name, c);
  }
  /**
   * Adds CRLF to the message; a name with no entry is ignored.
   */
  synchronized void sendto(String name, String msg) {
    clientc c = (clientc)idcon.get(name);
    if (c != null)
      c.write(msg + CRLF);
  }
  synchronized void kill(clientc conn) {
    idcon.remove(conn.getId());
  }
  public void run() {
    Socket sock;
    ServerSocket servSock;
    try {
      servSock = new ServerSocket(port);
      serverScreen.appendText("Server listening on port " + port + "\n");
      // Loops until accept or the bind throws IOException; that ends the listener, but the window
      // stays open.
      while(true) {
        sock = servSock.accept();
        addConnection(sock);
      }
    }
    catch(IOException e) {
      serverScreen.appendText("Main Server IOException " + e);
    }
    return;
  }


  public static void main(String[] args) throws UnknownHostException {
    Thread t = new Thread(new d2jserver());
    t.start();
    // currentThread is static, so the main thread joins itself and waits until it is interrupted.
    try { t.currentThread().join(); }
    catch(InterruptedException ie) {
      return;
    }
  }

  public boolean handleEvent(Event evt) {
    switch (evt.id) {
      case Event.WINDOW_DESTROY:
        System.exit(0);
        return true;
      default:
        return false;
    }
  }
}
