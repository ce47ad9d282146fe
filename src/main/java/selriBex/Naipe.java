/*
 * The four suits of the card deck.
 */
package selriBex;

public enum Naipe {
	OURO, ESPADA, PAUS, COPAS;
}
