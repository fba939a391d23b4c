/*
 * Stand-in for DataConfig of the maker's org.genius library, which no registry
 * serves: the members adminmanager calls, done through plain JDBC with the
 * settings of dataconfig.properties.
 */
package org.genius.data;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
	private Statement batch;

	public void openConnection() throws SQLException
	{
		connection = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"), settings.getProperty("password"));
	}

	public Connection getConnection()
	{
		return connection;
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		return connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery(sql);
	}

	public int executeUpdate(String sql) throws SQLException
	{
		try (Statement statement = connection.createStatement())
		{
			return statement.executeUpdate(sql);
		}
	}

	public void beginTransaction() throws SQLException
	{
		connection.setAutoCommit(false);
	}

	public void addBatch(String sql) throws SQLException
	{
		if (batch == null)
		{
			batch = connection.createStatement();
		}
		batch.addBatch(sql);
	}

	public void commit() throws SQLException
	{
		if (batch != null)
		{
			batch.executeBatch();
			batch.close();
			batch = null;
		}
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
		batch = null;
	}
}
