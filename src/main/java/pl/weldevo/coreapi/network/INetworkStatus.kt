/*
 * Empty marker; MainVM declares it without adding members.
 */
package pl.weldevo.coreapi.network

interface INetworkStatus
