package evrivio.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The plugin's one MySQL connection: opened by connect, used by update and query, closed by close.
 */
public class MySQL {

	/**
	 * Null until connect first succeeds; update, query and close all use it as if a connection
	 * exists.
	 */
	private static Connection con;

	/**
	 * Throws when the database cannot be reached, so the caller leaves Main.sql false.
	 */
	public static void connect(String host, String user, String password, String database, int port) throws SQLException {
		con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, user, password);
	}

	public static void close() throws SQLException {
		con.close();
	}

	public static void update(String qry) {
		try (Statement st = con.createStatement()) {
			st.executeUpdate(qry);
		} catch (SQLException e) {
			// A failure is only printed; the caller is not told the update did not run.
			e.printStackTrace();
		}
	}

	/**
	 * The statement stays open with its ResultSet; null when the query fails.
	 */
	public static ResultSet query(String qry) {
		try {
			return con.createStatement().executeQuery(qry);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
}
