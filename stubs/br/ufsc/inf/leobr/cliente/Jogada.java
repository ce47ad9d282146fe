/*
 * Stand-in for the NetGames client library, which cannot be had here: a move that the server
 * relays to the opponent.
 */
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
