/*
 * Only a contract: implementers supply the String, and nothing here holds state or fixes a call
 * order.
 */
package unnamed;

/**
 * Supplier of the device identifiers in the MSA identifier library's own form
 * (com.bun.miitmdid.a.a): a() returns the identifiers it holds as text.
 */
public interface IdSupplier {
    String a();
}
