/*
 * Starts SampleService in a Weld SE container and checks what it does as a service: it looks up
 * Babylon through JNDI when it starts, finds an EntityManager by schema name, reports statistics
 * through a standard MBean, and has its calls counted by the interceptor. Tests bind names through
 * the shared naming context before starting the bean, and tearDown unbinds them and shuts the
 * container down so the next test starts clean.
 */
package com.jalvedor.za.serviceInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvedor.za.trxcounter.mbean.TrxCounterPropeties;
import com.mhgza.babylon.facade.Babylon;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;

import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.After;
import org.junit.Test;
import org.osjava.sj.MemoryContextFactory;

/**
 * Runs SampleService as its host would: Weld SE creates the bean, calls its @PostConstruct and runs
 * its interceptors; simple-jndi, chosen by jndi.properties, answers its JNDI lookups.
 */
public class AServiceTest {

	/**
	 * Set by startBean; startLooksUpBabylon shuts one container down and overwrites this with a
	 * second.
	 */
	private WeldContainer container;
	private final InitialContext jndi;

	public AServiceTest() throws Exception {
		jndi = new InitialContext();
	}

	private SampleService startBean() {
		// With discovery off, the container holds only SampleService and the interceptor its
		// annotation names.
		container = new Weld().disableDiscovery().addBeanClasses(SampleService.class).initialize();
		return container.select(SampleService.class).get();
	}

	/**
	 * Counts the naming contexts that are opened.
	 */
	public static class CountingContextFactory extends MemoryContextFactory {
		/**
		 * Static, so it keeps growing across tests; compare differences, not totals.
		 */
		static int opened;

		@Override
		public Context getInitialContext(Hashtable environment) throws NamingException {
			opened++;
			return super.getInitialContext(environment);
		}
	}

	@After
	public void tearDown() throws Exception {
		// Later contexts then go back to the factory chosen by jndi.properties.
		System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
		if (container != null) {
			container.shutdown();
		}
		// Each name is unbound on its own, so a name this test never bound is skipped without
		// stopping the other.
		for (String name : new String[] {"BabylonEJB/local", "java:pu/babylon2/sales"}) {
			try {
				jndi.unbind(name);
			} catch (Exception e) {
				// not bound by this test
			}
		}
	}

	@Test
	public void startLooksUpBabylon() throws Exception {
		// Nothing is bound yet, so the field stays null; the container is shut down so the next
		// bean starts after the bind.
		assertNull(startBean().babylon);
		container.shutdown();

		Babylon babylon = new Babylon() {};
		jndi.bind("BabylonEJB/local", babylon);
		assertSame(babylon, startBean().babylon);
	}

	@Test
	public void setEntityManagerLooksUpTheSchema() throws Exception {
		EntityManager em = (EntityManager) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {EntityManager.class}, (proxy, method, args) -> null);
		jndi.bind("java:pu/babylon2/sales", em);
		// Set after the test's own context exists, so only contexts the bean opens are counted.
		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, CountingContextFactory.class.getName());
		SampleService bean = startBean();
		int opened = CountingContextFactory.opened;

		// The name is trimmed and upper-cased to "SALES", and the lower-case form finds the
		// binding at java:pu/babylon2/sales.
		bean.setEntityManager(" Sales ");
		assertSame(em, bean.entityManager);
		assertEquals("SALES", bean.databaseName);

		try {
			bean.setEntityManager("nosuch");
			fail("no EntityManager is bound for nosuch");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("No EntityManager available for scheme NOSUCH"));
		}
		// An unchanged count means both lookups reused the context the bean opened at startup.
		assertEquals("the bean keeps its naming context", opened, CountingContextFactory.opened);
	}

	@Test
	public void managementViewShowsTheStatistics() throws Exception {
		SampleService bean = startBean();
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName("test:service=SampleService");
		server.registerMBean(new StandardMBean(bean, IMhgManagement.class), name);
		try {
			DateFormat dates = DateFormat.getDateTimeInstance();
			// Before any transaction, the dates show time 0 and the execution time shows -1.
			assertEquals(dates.format(new Date(0)), server.getAttribute(name, "LastSuccessDtg"));
			assertEquals(-1L, server.getAttribute(name, "TrxExecutionTime"));

			// Cut to whole seconds because the formatted date drops milliseconds, so 12:00:05.789
			// parses back as 12:00:05.000.
			long before = System.currentTimeMillis() / 1000 * 1000;
			bean.incTrxCount();
			bean.incTrxCount();
			bean.incErrCount();
			bean.setTrxExecutionTime(25);
			long after = System.currentTimeMillis();

			assertEquals(2L, server.getAttribute(name, "TrxCount"));
			assertEquals(1L, server.getAttribute(name, "ErrCount"));
			for (String time : new String[] {"LastSuccessDtg", "LastErrorDtg"}) {
				long shown = dates.parse((String) server.getAttribute(name, time)).getTime();
				assertTrue(time + " shows the time", before <= shown && shown <= after);
			}
			assertEquals(25L, server.getAttribute(name, "TrxExecutionTime"));
		} finally {
			server.unregisterMBean(name);
		}
	}

	@Test
	public void interceptorCountsCallsAndFailures() throws Exception {
		SampleService bean = startBean();
		// These counters are static and outlive each bean, so the test checks how much they
		// change.
		long trx = TrxCounterPropeties.trxCount.get();
		long err = TrxCounterPropeties.errCount.get();

		// The schema is "null" because setEntityManager was never called.
		assertEquals("<reply schema=\"null\">ping</reply>", bean.execute("ping"));
		assertEquals(trx + 1, TrxCounterPropeties.trxCount.get());
		assertEquals(err, TrxCounterPropeties.errCount.get());

		try {
			bean.execute("");
			fail("an empty input fails");
		} catch (Exception e) {
			assertEquals("Empty input", e.getMessage());
		}
		// A failed call counts both as a transaction and as an error.
		assertEquals(trx + 2, TrxCounterPropeties.trxCount.get());
		assertEquals(err + 1, TrxCounterPropeties.errCount.get());
	}
}
