/*
 * Thin logging wrapper over Spring's SimpleJdbcTemplate: all methods but the last getFields write
 * the SQL, and any positional arguments, to the dao logger before delegating. Rows map to beans
 * through ParameterizedBeanPropertyRowMapper, which matches columns to bean properties by name;
 * getFields instead maps each row to the value of a single column. The find methods turn an empty
 * result into null. The template must be set before any call.
 */
package payment.tools.system;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;

public class SmartDAO
{
	protected final Logger logger = Logger.getLogger("dao");
	
	protected SimpleJdbcTemplate simpleJdbcTemplate;
	
	public SimpleJdbcTemplate getSimpleJdbcTemplate() {return simpleJdbcTemplate;}
	public void setSimpleJdbcTemplate(SimpleJdbcTemplate simpleJdbcTemplate) {this.simpleJdbcTemplate = simpleJdbcTemplate;}
	
	public int getCount(String sql) throws Exception
	{
		logger.info("[sql]=["+sql+"]");
		return simpleJdbcTemplate.queryForInt(sql);
	}
	
	/**
	 * Null or empty args fall back to the plain overload, so this method never runs a query with a
	 * zero-length argument array.
	 */
	public int getCount(String sql, Object[] args) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		if(null != args && args.length > 0) {
			args2String(args, sb);
			logger.info("[sql]=["+sql+"]\n[args]=["+sb.toString()+"]");
			return simpleJdbcTemplate.queryForInt(sql, args);
		}
		else {
			return getCount(sql);
		}
	}
	
	private void args2String(Object[] args, StringBuffer sb)
	{
		if(null != args[0])
			sb.append(args[0]);
		else
			sb.append("@null");
		for(int i = 1, n = args.length; i < n; i++)
			if(null != args[i])
				sb.append(", ").append(args[i].toString());
			else
				sb.append(", @null");
	}
	
	/**
	 * As with getCount, null or empty args fall back to the no-argument overload; sign is only a
	 * log prefix, and the result is the affected row count.
	 */
	public int update(String sign, String sql, Object[] args) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		if(null != args && args.length > 0) {
			args2String(args, sb);
			logger.info(sign+" execute sql=["+sql+"]\n[args]=["+sb.toString()+"]");
			return simpleJdbcTemplate.update(sql, args);
		}
		else
			return update(sign, sql);
	}
	
	public int update(String sign, String sql) throws Exception
	{
		logger.info(sign+" execute sql: "+sql);
		return simpleJdbcTemplate.update(sql);
	}
	
	public int[] batchUpdate(String sign, String sql, List<Object[]> batchArgs) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		// batchArgs must not be null, since it is formatted and sized for the log before the batch
		// runs; per-row arguments reach only the debug level.
		batchArgs2String(batchArgs, sb);
		logger.info(sign+" execute sql=["+sql+"]\n[batchArgs size]=["+batchArgs.size()+"]");
		if(sb.length() > 0)
			logger.debug(sb.toString());
		return simpleJdbcTemplate.batchUpdate(sql, batchArgs);
	}
	
	private void batchArgs2String(List<Object[]> batchArgs, StringBuffer sb)
	{
		// Each row is tagged with its index; for example, a second row {7, null} adds
		// [args[1]]=[7, @null] on a new line.
		for(int i = 0, size = batchArgs.size(); i < size; i++) {
			sb.append("\n[args["+i+"]]=[");
			args2String(batchArgs.get(i), sb);
			sb.append("]");
		}
	}
	
	public <T> List<T> getList(Class<T> clazz, String sql) throws Exception
	{
		logger.info("[sql]=["+sql+"]");
		return simpleJdbcTemplate.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(clazz));
	}
	
	/**
	 * SimpleJdbcTemplate treats a Map argument as named parameters, so the map binds :name
	 * placeholders in the SQL; the log shows only the SQL, not the map.
	 */
	public <T> List<T> getList(Class<T> clazz, String sql, Map<String, String> paramMap) throws Exception
	{
		logger.info("[sql]=["+sql+"]");
		return simpleJdbcTemplate.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(clazz), paramMap);
	}
	
	public <T> List<T> getList(Class<T> clazz, String sql, Object[] args) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		if(null != args && args.length > 0)
			args2String(args, sb);
		logger.info("[sql]=["+sql+"]\n[args]=["+sb.toString()+"]");
		return simpleJdbcTemplate.query(sql,
				ParameterizedBeanPropertyRowMapper.newInstance(clazz), args);
	}
	
	/**
	 * queryForObject needs exactly one row: no rows is caught and returned as null, while two or
	 * more still throw IncorrectResultSizeDataAccessException to the caller.
	 */
	public <T> T find(Class<T> clazz, String sql) throws Exception
	{
		try {
			logger.info("[sql]=["+sql+"]");
			return simpleJdbcTemplate.queryForObject(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(clazz));
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	public <T> T find(Class<T> clazz, String sql, Map<String, String> paramMap) throws Exception
	{
		try {
			logger.info("[sql]=["+sql+"]");
			return simpleJdbcTemplate.queryForObject(sql, 
					ParameterizedBeanPropertyRowMapper.newInstance(clazz), paramMap);
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	public <T> T find(Class<T> clazz, String sql, Object[] args) throws Exception
	{
		try {
			StringBuffer sb = new StringBuffer();
			if(null != args && args.length > 0)
				args2String(args, sb);
			logger.info("[sql]=["+sql+"]\n[args]=["+sb.toString()+"]");
			return simpleJdbcTemplate.queryForObject(sql,
					ParameterizedBeanPropertyRowMapper.newInstance(clazz), args);
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Each row yields the value of columnName, read with getObject and cast to T without a check,
	 * so a mismatched type shows up only when the caller uses an element.
	 */
	public <T> List<T> getFields(Class<T> clazz, String sql, Object[] args, final String columnName) throws Exception
	{
		try {
			StringBuffer sb = new StringBuffer();
			if(null != args && args.length > 0)
				args2String(args, sb);
			logger.info("[sql]=["+sql+"]\n[args]=["+sb.toString()+"]");
			return simpleJdbcTemplate.query(sql, new ParameterizedRowMapper<T>() {
				@SuppressWarnings("unchecked")
				public T mapRow(ResultSet rs, int rowNum) throws SQLException {
					return (T) rs.getObject(columnName);
				}
			}, args);
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Same column mapping without arguments, and this overload writes nothing to the log.
	 */
	public <T> List<T> getFields(Class<T> clazz, String sql, final String columnName) throws Exception
	{
		try {
			return simpleJdbcTemplate.query(sql, new ParameterizedRowMapper<T>() {
				@SuppressWarnings("unchecked")
				public T mapRow(ResultSet rs, int rowNum) throws SQLException {
					return (T) rs.getObject(columnName);
				}
			});
		}
		catch(EmptyResultDataAccessException e) {
			return null;
		}
		catch (Exception e) {
			throw e;
		}
	}
	
}
