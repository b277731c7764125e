package com.ixnevan.network;

/** A game table's handler of its connection; the table gives it its members. */
public interface GameNetworkListener {
}
