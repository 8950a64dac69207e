/*
 * Stand-in for the stock message boards and the news page that the tool (004_part) reads over HTTP.
 * A small web server on 127.0.0.1 that reads its message files on each request:
 *   DIR/<TICKER>/<n>.txt  message number n of a board: "Subject: ..." and "Author: ..." lines,
 *                         an empty line, then the body
 *   DIR/<name>.htm        a page served as it is (the news page fool1.htm)
 * and serves them in the page shapes that fetch.java parses:
 *   find.asp?ticker=T          the board index, its messages listed under "UnThreaded", oldest first
 *   Message.asp?id=N&board=T   one message: number, subject, author, Prev and Next links, body
 * The tool reaches it through the HTTP proxy settings, with no code change:
 *   java -cp stubs/target/classes boardserver [PORT [DIR]]     (defaults 8088 and stubs/boards)
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT ... tool
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class boardserver {
	final File dir;
	final HttpServer server;

	public boardserver(File dir, int port) throws IOException {
		this.dir = dir;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		File dir = new File(args.length > 1 ? args[1] : "stubs/boards");
		boardserver b = new boardserver(dir, port);
		System.out.println("board server on 127.0.0.1:" + b.port() + " reading " + dir.getAbsolutePath());
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String page = null;
		try {
			if (name.equalsIgnoreCase("find.asp"))
				page = index(q.get("ticker"));
			else if (name.equalsIgnoreCase("Message.asp"))
				page = message(q.get("board"), Integer.parseInt(q.get("id")));
			else if (name.endsWith(".htm") && new File(dir, name).isFile())
				page = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.ISO_8859_1);
		} catch (RuntimeException e) {
			page = null;
		}
		byte[] b = (page == null ? "<HTML><BODY>Not found</BODY></HTML>" : page).getBytes(StandardCharsets.ISO_8859_1);
		ex.getResponseHeaders().set("Content-Type", "text/html");
		ex.sendResponseHeaders(page == null ? 404 : 200, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	static Map<String, String> query(String raw) {
		Map<String, String> m = new HashMap<>();
		if (raw != null)
			for (String p : raw.split("&")) {
				int e = p.indexOf('=');
				if (e > 0)
					m.put(p.substring(0, e), URLDecoder.decode(p.substring(e + 1), StandardCharsets.ISO_8859_1));
			}
		return m;
	}

	/** The board's message files by number. */
	TreeMap<Integer, File> board(String ticker) {
		TreeMap<Integer, File> m = new TreeMap<>();
		File[] fs = new File(dir, ticker.toUpperCase()).listFiles();
		if (fs != null)
			for (File f : fs)
				if (f.getName().matches("[0-9]+\\.txt"))
					m.put(Integer.valueOf(f.getName().substring(0, f.getName().length() - 4)), f);
		return m;
	}

	/** Subject, author and body lines of a message file. */
	static String[] read(File f) throws IOException {
		List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1);
		String subject = "", author = "";
		int i = 0;
		for (; i < lines.size() && lines.get(i).length() > 0; i++) {
			String l = lines.get(i);
			if (l.startsWith("Subject:")) subject = l.substring(8).trim();
			if (l.startsWith("Author:")) author = l.substring(7).trim();
		}
		StringBuilder body = new StringBuilder();
		for (int j = i + 1; j < lines.size(); j++)
			body.append(j > i + 1 ? "<BR>" : "").append(html(lines.get(j)));
		return new String[] { subject, author, body.toString() };
	}

	static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A link to message n of board t. */
	static String link(int n, String t, String text) {
		return "<A HREF=\"Message.asp?id=" + n + "&board=" + t + "\">" + text + "</A>";
	}

	String index(String ticker) throws IOException {
		String t = ticker.toUpperCase();
		TreeMap<Integer, File> m = board(t);
		StringBuilder p = new StringBuilder("<HTML><HEAD><TITLE>" + html(t) + " board</TITLE></HEAD><BODY>\r\n");
		if (m.isEmpty()) {
			p.append("<P>No board found for ticker ").append(html(t)).append("</P>\r\n");
		} else {
			p.append("<H2>").append(html(t)).append(" board</H2>\r\n<P><B>UnThreaded</B></P>\r\n<TABLE>\r\n");
			for (Map.Entry<Integer, File> e : m.entrySet()) {
				String[] msg = read(e.getValue());
				p.append("<TR><TD>").append(e.getKey()).append("</TD><TD>").append(link(e.getKey(), t, html(msg[0]))).append("</TD><TD>")
						.append(html(msg[1])).append("</TD></TR>\r\n");
			}
			p.append("</TABLE>\r\n");
		}
		return p.append("</BODY></HTML>\r\n").toString();
	}

	String message(String ticker, int n) throws IOException {
		String t = ticker.toUpperCase();
		TreeMap<Integer, File> m = board(t);
		if (!m.containsKey(n)) return null;
		String[] msg = read(m.get(n));
		Integer prev = m.lowerKey(n), next = m.higherKey(n);
		StringBuilder p = new StringBuilder("<HTML><HEAD><TITLE>" + html(t) + ": " + html(msg[0]) + "</TITLE></HEAD><BODY>\r\n");
		p.append("<FORM ACTION=\"Registered/Post.asp\"><INPUT TYPE=\"hidden\" NAME=\"number\" VALUE=\"").append(n).append("\"></FORM>\r\n");
		p.append("<TABLE>\r\n<TR><TD><B>Subject:</B><FONT>").append(html(msg[0])).append("</FONT></TD></TR>\r\n");
		p.append("<TR><TD><B>Author:</B><FONT>").append(html(msg[1])).append("</FONT></TD></TR>\r\n");
		p.append("<TR><TD>Number: ").append(n).append("</TD></TR>\r\n<TR><TD>");
		if (prev != null) p.append(link(prev, t, "Prev")).append(" ");
		if (next != null) p.append(link(next, t, "Next"));
		p.append("</TD></TR>\r\n<TR><TD VALIGN='top' COLSPAN=2>").append(msg[2]).append("</TD></TR></TABLE>\r\n");
		return p.append("</BODY></HTML>\r\n").toString();
	}
}
