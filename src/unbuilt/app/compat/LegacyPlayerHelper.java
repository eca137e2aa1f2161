/*
 * Deprecated, empty subclass of ServiceHelperBase, adding no members or behavior.
 */
package app.compat;

import helper.ServiceHelperBase;

@Deprecated
public final class LegacyPlayerHelper extends ServiceHelperBase { }
