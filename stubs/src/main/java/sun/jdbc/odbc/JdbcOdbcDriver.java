/*
 * Stand-in for the JDBC-ODBC bridge, which Java 8 dropped. It registers itself when the class
 * loads, accepts jdbc:odbc:DSN and hands each connection on to the JDBC URL that the system
 * property odbc.url names (default: an H2 database DSN in the working folder, jdbc:h2:./DSN, that
 * keeps names in the case they were written and matches them in any case, as an ODBC source does).
 * When that database has no biolife table, it runs biolife.sql from the classpath (shipped in
 * 001_d2j/src/main/resources) to create it with a few rows.
 */
package sun.jdbc.odbc;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import org.h2.tools.RunScript;

public class JdbcOdbcDriver implements Driver {
	static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	// synchronized: two first connections would both create the table.
	public synchronized Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		String dsn = url.substring(PREFIX.length()).split(";")[0];
		Connection con = DriverManager.getConnection(System.getProperty("odbc.url", "jdbc:h2:./" + dsn + ";DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE"), info);
		if (!hasTable(con, "biolife")) {
			try (Reader script = new InputStreamReader(JdbcOdbcDriver.class.getResourceAsStream("/biolife.sql"), StandardCharsets.UTF_8)) {
				RunScript.execute(con, script);
			} catch (Exception e) {
				con.close();
				throw new SQLException("biolife.sql: " + e, e);
			}
		}
		return con;
	}

	static boolean hasTable(Connection con, String name) throws SQLException {
		try (ResultSet rs = con.getMetaData().getTables(null, null, null, new String[] { "TABLE" })) {
			while (rs.next())
				if (name.equalsIgnoreCase(rs.getString("TABLE_NAME"))) return true;
		}
		return false;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
	public int getMajorVersion() { return 1; }
	public int getMinorVersion() { return 0; }
	public boolean jdbcCompliant() { return false; }
	public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
}
