/*
 * Abstract base for services. After construction it looks up a Babylon facade through JNDI. It
 * resolves an EntityManager for a named database through JNDI under a fixed prefix. It also keeps
 * per-instance transaction and error counts, each with the time of the latest one, which callers
 * bump with incTrxCount and incErrCount. The entityManager field is assigned only by
 * setEntityManager, so it stays null until that call succeeds.
 */
package com.jalvedor.za.serviceInterface;

import com.mhgza.babylon.facade.Babylon;

import java.text.DateFormat;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.PostConstruct;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;

import org.apache.log4j.Logger;

public  abstract class AService implements IServiceRemote{

private static Logger logger = Logger.getLogger(AService.class.getName());
    protected EntityManager entityManager;
	protected String databaseName;
	/**
	 * Holds -1 until setTrxExecutionTime is first called, so a reader can tell that no time was
	 * recorded yet.
	 */
	private  AtomicLong trxExecutionTime = new AtomicLong(-1);
	
	//save xmlin and xmlout as the service is called.
	private String xmlIn = null;
	private String xmlOut = null;


	//Keeping track of success and failures.
	private AtomicLong trxCount = new AtomicLong(0);
	private AtomicLong errCount = new AtomicLong(0);
	/**
	 * Epoch milliseconds from System.currentTimeMillis; 0 means no success or error has been
	 * recorded yet.
	 */
	private AtomicLong lastSuccessDtg = new AtomicLong(0);
	private AtomicLong lastErrorDtg = new AtomicLong(0);
	public Babylon babylon = null;
	private Context ctx = null;

	   
	/**
	 * Looks up the Babylon facade through JNDI.
	 */
	@PostConstruct
	public void initialiseBabylon(){

		try {
			// The context is kept for getEntityManager to reuse; if this constructor throws, ctx
			// stays null and getEntityManager creates its own.
			ctx = new InitialContext();
			babylon =(Babylon) ctx.lookup("BabylonEJB/local");
		} catch (Exception e) {
			// The failure is only logged, so babylon stays null and later users of it get null.
			logger.fatal("Failed to obtain a reference to Babylon",e);
		}

	}

	@Override
	public void setXmlIn(String xmlIn) {
		this.xmlIn = xmlIn;
	}
	
	@Override
	public void setXmlOut(String xmlOut) {
		this.xmlOut = xmlOut;
	}

	public long getErrCount() {
		return errCount.get();
	}
	
	@Override
	public void incErrCount() {
		errCount.incrementAndGet();
		lastErrorDtg.set(System.currentTimeMillis());
	}

	public long getTrxCount() {
		return trxCount.get();
	}
	
	@Override
	public void incTrxCount() {
		trxCount.incrementAndGet();
		lastSuccessDtg.set(System.currentTimeMillis());
	}

	public String getLastSuccessDtg() {
		// Formats the date and time, in the default locale. Before the first success it formats 0,
		// the epoch.
		return DateFormat.getDateTimeInstance().format(lastSuccessDtg.get());
	}

	public String getLastErrorDtg() {
		return DateFormat.getDateTimeInstance().format(lastErrorDtg.get());
	}

	@Override
	public void setTrxExecutionTime(long tte) {
		trxExecutionTime.set(tte);
	}
	
	public long getTrxExecutionTime() {
		return trxExecutionTime.get();
	}
	
	@Override
	public String toXmlString() {
		return "";
	}
	
	
	public EntityManager getEntityManager(String db) throws NamingException, Exception {

		try {

			if (ctx == null) ctx = new InitialContext();
	
			// Stored before the lookup so the error message below can name the schema; for example
			// " sales " becomes SALES, and the lookup name becomes java:pu/babylon2/sales.
			databaseName = db.trim().toUpperCase();

			logger.info("AService about to lookup >>>>>>>" + puPrefix +db.trim().toLowerCase());

			return (EntityManager) ctx.lookup(puPrefix +db.trim().toLowerCase());

		} catch (Exception e) {

			// Every failure is rethrown as a plain Exception carrying only the original message.
			throw (new Exception("No EntityManager available for scheme "
					+ databaseName + ":Error " + e.getMessage()));
		}
	}
	


	private final static String puPrefix = "java:pu/"+ "babylon2/";

	@Override
	public void setEntityManager(String databaseName) throws Exception {

		entityManager = getEntityManager(databaseName);
		// Sets the same trimmed upper-case name as getEntityManager.
		this.databaseName = databaseName.trim().toUpperCase();

	}
	
	/**
	 * Empty lifecycle hooks with the same signatures as IMhgManagement, left for subclasses to
	 * override.
	 */
	public void create() throws Exception{

	}

	public void start() throws Exception {

	}

	public void stop() {

	}

	public void destroy() {

	}
}
