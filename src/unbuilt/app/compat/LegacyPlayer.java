/*
 * Deprecated, empty subclass of ServiceBase, adding no members or behavior.
 */
package app.compat;

import service.ServiceBase;

@Deprecated
public final class LegacyPlayer extends ServiceBase { }
