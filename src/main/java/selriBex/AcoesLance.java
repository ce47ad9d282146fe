/*
 * Three move kinds, one for each action button in the window: PescarCarta, Passar, Bater.
 */
package selriBex;

public enum AcoesLance {
	PescarCarta, Passar, Bater
}
