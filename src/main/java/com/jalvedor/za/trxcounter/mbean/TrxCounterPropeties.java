/*
 * Static counters shared by all intercepted calls; TransactionCounterAOP increments both.
 */
package com.jalvedor.za.trxcounter.mbean;

import java.util.concurrent.atomic.AtomicLong;

public class TrxCounterPropeties {
 
  public static AtomicLong trxCount = new AtomicLong(0);
  public static AtomicLong errCount = new AtomicLong(0);  
}
