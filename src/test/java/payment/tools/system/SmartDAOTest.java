/*
 * Exercises each overload of SmartDAO against a table rebuilt before every test. That table holds
 * the rows 1/Acme and 2/Bolt. One test also captures the "dao" log to check what update and
 * getCount record.
 */
package payment.tools.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Runs every SmartDAO form against a private in-memory H2 database.
 */
public class SmartDAOTest
{
	/**
	 * One row of the item table.
	 */
	public static class Item
	{
		/**
		 * The item columns id and name share these property names; the results of find and getList
		 * are read back through the getters.
		 */
		private int id;
		private String name;

		public int getId() {return id;}
		public void setId(int id) {this.id = id;}
		public String getName() {return name;}
		public void setName(String name) {this.name = name;}
	}

	private SingleConnectionDataSource dataSource;
	private SmartDAO dao;

	@Before
	public void createTable() throws Exception
	{
		// An unnamed H2 in-memory database lives only as long as its one connection. The true flag
		// keeps that connection open across template calls, so each test starts from an empty
		// database, and destroy discards it afterwards.
		dataSource = new SingleConnectionDataSource("jdbc:h2:mem:", true);
		dao = new SmartDAO();
		dao.setSimpleJdbcTemplate(new SimpleJdbcTemplate(dataSource));
		// The overload without arguments also runs DDL.
		dao.update("test", "create table item(id int primary key, name varchar(20))");
		dao.update("test", "insert into item values(?, ?)", new Object[] {1, "Acme"});
		// Passing null arguments runs the statement with its literal values, which shows the array
		// form accepts null.
		dao.update("test", "insert into item values(2, 'Bolt')", null);
	}

	@After
	public void closeDatabase()
	{
		dataSource.destroy();
	}

	@Test
	public void updateAndCountAreLogged() throws Exception
	{
		// An appender on the "dao" logger collects log lines into a string. The finally block
		// removes it so later tests do not write into it.
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		Logger.getLogger("dao").addAppender(appender);
		try {
			// Both rows match, so update returns 2.
			assertEquals(2, dao.update("rename", "update item set name = ?", new Object[] {"X"}));
			assertEquals(2, dao.getCount("select count(*) from item where name = 'X'"));
			assertEquals(1, dao.getCount("select count(*) from item where id > ?", new Object[] {1}));
		} finally {
			Logger.getLogger("dao").removeAppender(appender);
		}
		// The first argument of update is a label that opens its log line, followed by the SQL and
		// then the arguments on a new line.
		assertTrue(log.toString(), log.toString().contains("rename execute sql=[update item set name = ?]\n[args]=[X]"));
		assertTrue(log.toString(), log.toString().contains("[sql]=[select count(*) from item where id > ?]\n[args]=[1]"));
	}

	@Test
	public void batchUpdateCountsEachExecution() throws Exception
	{
		// The three executions run in order. "A" with id >= 1 changes 2 rows, "B" with id >= 2
		// changes 1, and "C" with id >= 3 changes none. Only row 1 keeps "A".
		int[] counts = dao.batchUpdate("batch", "update item set name = ? where id >= ?",
				Arrays.asList(new Object[] {"A", 1}, new Object[] {"B", 2}, new Object[] {"C", 3}));
		assertArrayEquals(new int[] {2, 1, 0}, counts);
		assertEquals(1, dao.getCount("select count(*) from item where name = 'A'"));
	}

	@Test
	public void getListInEachForm() throws Exception
	{
		// "order by id" fixes the row order, so index 1 is Bolt.
		assertEquals("Bolt", dao.getList(Item.class, "select * from item order by id").get(1).getName());
		List<Item> items = dao.getList(Item.class, "select * from item where id = ?", new Object[] {2});
		assertEquals(1, items.size());
		assertEquals(2, items.get(0).getId());
		// The map overload binds named parameters such as :name.
		items = dao.getList(Item.class, "select * from item where name = :name", Collections.singletonMap("name", "Acme"));
		assertEquals(1, items.get(0).getId());
	}

	@Test
	public void findGivesTheRowOrNull() throws Exception
	{
		assertEquals("Acme", dao.find(Item.class, "select * from item where id = 1").getName());
		assertEquals("Bolt", dao.find(Item.class, "select * from item where id = ?", new Object[] {2}).getName());
		assertEquals(2, dao.find(Item.class, "select * from item where name = :name", Collections.singletonMap("name", "Bolt")).getId());
		// In every form, a query that matches no row gives null instead of an exception.
		assertNull(dao.find(Item.class, "select * from item where id = 9"));
		assertNull(dao.find(Item.class, "select * from item where id = ?", new Object[] {9}));
		assertNull(dao.find(Item.class, "select * from item where name = :name", Collections.singletonMap("name", "none")));
	}

	@Test
	public void getFieldsGivesOneColumn() throws Exception
	{
		// The last argument names the column to collect, and the class gives the element type of
		// the list.
		assertEquals(Arrays.asList("Acme", "Bolt"), dao.getFields(String.class, "select name from item order by id", "name"));
		assertEquals(Arrays.asList(2), dao.getFields(Integer.class, "select id from item where name = ?", new Object[] {"Bolt"}, "id"));
	}
}
