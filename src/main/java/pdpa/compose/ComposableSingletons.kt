package pdpa.compose
