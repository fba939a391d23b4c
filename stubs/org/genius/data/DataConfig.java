/*
 * Stand-in for DataConfig of the maker's org.genius library, which no registry
 * serves: the members adminmanager calls, done through plain JDBC with the
 * settings of dataconfig.properties. Values go in as trailing parameters,
 * bound to the statement's ? marks.
 */
package org.genius.data;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DataConfig
{
	public static String databaseType;
	public static int databaseTypeid;
	private static final Properties settings = new Properties();

	static
	{
		try (InputStream in = DataConfig.class.getClassLoader().getResourceAsStream("dataconfig.properties"))
		{
			settings.load(in);
			Class.forName(settings.getProperty("driver"));
		}
		catch (IOException | ClassNotFoundException e)
		{
			throw new ExceptionInInitializerError(e);
		}
		databaseType = settings.getProperty("databaseType");
		databaseTypeid = Integer.parseInt(settings.getProperty("databaseTypeid"));
	}

	private Connection connection;
	private final List<Object[]> batch = new ArrayList<Object[]>();

	public void openConnection() throws SQLException
	{
		connection = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"), settings.getProperty("password"));
	}

	public Connection getConnection()
	{
		return connection;
	}

	public ResultSet executeQuery(String sql, Object... params) throws SQLException
	{
		PreparedStatement statement = connection.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		bind(statement, params);
		return statement.executeQuery();
	}

	public int executeUpdate(String sql, Object... params) throws SQLException
	{
		try (PreparedStatement statement = connection.prepareStatement(sql))
		{
			bind(statement, params);
			return statement.executeUpdate();
		}
	}

	private static void bind(PreparedStatement statement, Object[] params) throws SQLException
	{
		for (int i = 0; i < params.length; i++)
		{
			statement.setObject(i + 1, params[i]);
		}
	}

	public void beginTransaction() throws SQLException
	{
		connection.setAutoCommit(false);
	}

	public void addBatch(String sql, Object... params) throws SQLException
	{
		batch.add(new Object[] { sql, params });
	}

	public void commit() throws SQLException
	{
		for (Object[] queued : batch)
		{
			executeUpdate((String) queued[0], (Object[]) queued[1]);
		}
		batch.clear();
		connection.commit();
	}

	public void endTransaction() throws SQLException
	{
		connection.setAutoCommit(true);
	}

	public void closeConnection()
	{
		if (connection == null)
		{
			return;
		}
		try
		{
			if (!connection.getAutoCommit())
			{
				connection.rollback();
			}
			connection.close();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		connection = null;
		batch.clear();
	}
}
