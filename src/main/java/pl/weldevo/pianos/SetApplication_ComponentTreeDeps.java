/*
 * Empty final class that declares no fields, methods or constructors of its own.
 */
package pl.weldevo.pianos;

public final class SetApplication_ComponentTreeDeps {
}
